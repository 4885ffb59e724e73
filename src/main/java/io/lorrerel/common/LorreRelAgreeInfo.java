/*
 * Holds a user's consent flags, GDPR consent status and list, and email verification value, and
 * converts them to and from a flat JSON object. The string constructor and toJSONString use the
 * same keys, and the GDPR list is stored as one comma-joined string.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAgreeInfo {


    /**
     * 프로모션 메시지 동의 여부
     */
    private boolean agree;

    /**
     * 푸시 메시지 동의 여부
     */
    private boolean agreePush;


    /**
     * 야간 푸시 메시지 동의 여부
     */
    private boolean agreeNight;


    /**
     * GDPR 동의 상태. -1이면 설정되지 않음
     */
    private int agreeGDPRStatus;


    /**
     * GDPR consent items. Null means absent; the list is written and read as a comma-separated
     * string.
     */
    private List<String> agreeGDPR;

    /**
     * 이메일 인증 여부
     */
    private String emailVerified;


    /**
     * Each key is applied only when optString gives a non-empty value, so absent keys keep Java
     * defaults: false for the flags, 0 for the status, and null for the list and emailVerified.
     * Malformed JSON text throws JSONException.
     */
    public LorreRelAgreeInfo(String jsonString) throws JSONException {
        JSONObject jo = new JSONObject(jsonString);
        // optBoolean accepts a boolean or the string "true" in any case; any other string gives
        // false.
        if (!TextUtils.isEmpty(jo.optString("agree")))
            this.agree = jo.optBoolean("agree");
        if (!TextUtils.isEmpty(jo.optString("agreePush")))
            this.agreePush = jo.optBoolean("agreePush");
        if (!TextUtils.isEmpty(jo.optString("agreeNight")))
            this.agreeNight = jo.optBoolean("agreeNight");
        if (!TextUtils.isEmpty(jo.optString("agreeGDPRStatus")))
            this.agreeGDPRStatus = jo.optInt("agreeGDPRStatus", -1);
        if (!TextUtils.isEmpty(jo.optString("agreeGDPR"))) {
            // "a,b" becomes ["a", "b"]; spaces around the commas stay in the items.
            String[] values = jo.optString("agreeGDPR").split(",");
            agreeGDPR = new ArrayList<String>(Arrays.asList(values));
        }
        if (!TextUtils.isEmpty(jo.optString("emailVerified"))) {
            this.emailVerified = jo.optString("emailVerified", "");
        }
    }

    /**
     * GDPR-oriented constructor; emailVerified starts as an empty string rather than null.
     */
    public LorreRelAgreeInfo(boolean agree, boolean agreePush, boolean agreeNight, int agreeGDPRStatus, List<String> agreeGDPR) {
        this.agree = agree;
        this.agreePush = agreePush;
        this.agreeNight = agreeNight;
        this.agreeGDPRStatus = agreeGDPRStatus;
        this.agreeGDPR = agreeGDPR;
        this.emailVerified = "";
    }

    /**
     * Consent-only constructor. Here -1 and null mark the GDPR fields as unset, so toJSONString
     * omits them.
     */
    public LorreRelAgreeInfo(boolean agree, boolean agreePush, boolean agreeNight, String emailVerified){
        this.agree = agree;
        this.agreePush = agreePush;
        this.agreeNight = agreeNight;
        this.emailVerified = emailVerified;
        this.agreeGDPRStatus = -1;
        this.agreeGDPR = null;
    }

    public List<String> getAgreeGDPR() {
        return agreeGDPR;
    }

    public int getAgreeGDPRStatus() {
        return agreeGDPRStatus;
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public boolean isAgree() {
        return agree;
    }

    public boolean isAgreeNight() {
        return agreeNight;
    }

    public boolean isAgreePush() {
        return agreePush;
    }


    public void setAgree(final boolean agree) {
        this.agree = agree;
    }

    public void setAgreeGDPR(final List<String> agreeGDPR) {
        this.agreeGDPR = agreeGDPR;
    }

    public void setAgreeGDPRStatus(final int agreeGDPRStatus) {
        this.agreeGDPRStatus = agreeGDPRStatus;
    }

    public void setAgreeNight(boolean agreeNight) {
        this.agreeNight = agreeNight;
    }

    public void setAgreePush(boolean agreePush) {
        this.agreePush = agreePush;
    }

    public void setEmailVerified(final String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String toJSONString() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("agree", agree);
            jo.put("agreePush", agreePush);
            jo.put("agreeNight", agreeNight);
            // Unset GDPR fields are omitted, so the parsing constructor leaves them untouched when
            // it reads the JSON back.
            if (agreeGDPRStatus != -1)
                jo.put("agreeGDPRStatus", agreeGDPRStatus);
            if (agreeGDPR != null) {
                String join = TextUtils.join(",", agreeGDPR);
                jo.put("agreeGDPR", join);
            }
            // With a null emailVerified, put removes the key instead of writing null.
            jo.put("emailVerified", emailVerified);
        } catch (JSONException e) {
            LorreRelLog.e("LorreRelAgreeInfo toJSONString fail!", e);
        }
        return jo.toString();
    }


    @Override
    public String toString() {
        return "LorreRelAgreeInfo{" +
                "agree=" + agree +
                ", agreePush=" + agreePush +
                ", agreeNight=" + agreeNight +
                ", agreeGDPRStatus=" + agreeGDPRStatus +
                ", agreeGDPR=" + agreeGDPR +
                ", emailVerified=" + emailVerified +
                '}';
    }

}
