/*
 * Wraps one private preferences file holding string session values, JSON-serialized user data and
 * consent, plus an in-memory linkings list. The consent setters read the stored consent, or an
 * all-false default when none is stored or it fails to parse. Each then changes one field and
 * writes the whole object back, so the other fields keep their values. setAgreeChecked also copies
 * its flag into a second preferences file through LorreRelSharedPref.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in session and the member's consent, kept in the app's preferences; the linkings only
 * in memory, reloaded at each sign-in.
 */
class LorreRelSetting {
    private final SharedPreferences prefs;
    private final Context context;
    private List<LinkingsQuery.Edge> linkingInfo = new ArrayList<LinkingsQuery.Edge>();

    LorreRelSetting(Context context) {
        this.context = context;
        // Every key in this class lives in this file; clear() never touches the separate device
        // file written in setAgreeChecked.
        this.prefs = context.getSharedPreferences("name_gamepotsetting", Context.MODE_PRIVATE);
    }

    String getToken() {
        // Returns an empty string, not null, when no token is stored, so unset and empty look the
        // same.
        return prefs.getString("key_token", "");
    }

    void setToken(String token) {
        prefs.edit().putString("key_token", token).apply();
    }

    String getMemberId() {
        return prefs.getString("key_memberid", "");
    }

    void setMemberId(String memberId) {
        prefs.edit().putString("key_memberid", memberId).apply();
    }

    String getAdid() {
        return prefs.getString("key_adid", "");
    }

    void setAdid(String adid) {
        prefs.edit().putString("key_adid", adid).apply();
    }

    JSONObject getUserData() {
        try {
            // A missing key gives null here, and unparsable JSON gives null in the catch below.
            String data = prefs.getString("key_userdata", null);
            return data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    void setUserData(JSONObject userData) {
        // Putting null through the editor removes the key, so a later getUserData returns null.
        prefs.edit().putString("key_userdata", userData == null ? null : userData.toString()).apply();
    }

    LorreRelAgreeInfo getAgreeInfo() {
        try {
            String info = prefs.getString("key_agreeinfo", null);
            return info == null ? null : new LorreRelAgreeInfo(info);
        } catch (JSONException e) {
            return null;
        }
    }

    void setAgreeInfo(LorreRelAgreeInfo info) {
        prefs.edit().putString("key_agreeinfo", info == null ? null : info.toJSONString()).apply();
    }

    private LorreRelAgreeInfo agreeInfo() {
        LorreRelAgreeInfo info = getAgreeInfo();
        // With nothing stored, setAgreePush(true) saves push true while agree, night and the
        // string stay false and empty.
        return info != null ? info : new LorreRelAgreeInfo(false, false, false, "");
    }

    void setAgreePush(boolean push) {
        LorreRelAgreeInfo info = agreeInfo();
        info.setAgreePush(push);
        setAgreeInfo(info);
    }

    void setAgreeNight(boolean night) {
        LorreRelAgreeInfo info = agreeInfo();
        info.setAgreeNight(night);
        setAgreeInfo(info);
    }

    /**
     * The same flag the agree step reads before it shows its dialog.
     */
    void setAgreeChecked(boolean checked) {
        LorreRelAgreeInfo info = agreeInfo();
        info.setAgree(checked);
        setAgreeInfo(info);
        // This write goes to the device file, so the flag survives clear() and is kept apart from
        // the consent JSON.
        LorreRelSharedPref.set(context, "name_gamepotdevice", "key_agree_checked", checked);
    }

    void setAgreeGDPRList(List list) {
        LorreRelAgreeInfo info = agreeInfo();
        info.setAgreeGDPR(list);
        setAgreeInfo(info);
    }

    List<LinkingsQuery.Edge> getLinkingInfo() {
        return linkingInfo;
    }

    void setLinkingInfo(List<LinkingsQuery.Edge> linkingInfo) {
        // A null argument becomes an empty list, so getLinkingInfo never returns null; a non-null
        // list is kept as the same reference.
        this.linkingInfo = linkingInfo != null ? linkingInfo : new ArrayList<LinkingsQuery.Edge>();
    }

    void setPendingId(String value) {
        prefs.edit().putString("key_pendingid", value).apply();
    }

    void setPendingData(String value) {
        prefs.edit().putString("key_pendingdata", value).apply();
    }

    void setPendingSignIn(String value) {
        prefs.edit().putString("key_pendingsignin", value).apply();
    }

    void setPendingSession(String value) {
        prefs.edit().putString("key_pendingsession", value).apply();
    }

    /**
     * Forgets the session: token, member, user data and linkings. The consent stays.
     */
    void clear() {
        // The adid and the pending keys are left in place.
        prefs.edit().remove("key_token").remove("key_memberid").remove("key_userdata").apply();
        // Assigns a fresh list, so a list handed out earlier by getLinkingInfo keeps its old
        // entries.
        linkingInfo = new ArrayList<LinkingsQuery.Edge>();
    }
}
