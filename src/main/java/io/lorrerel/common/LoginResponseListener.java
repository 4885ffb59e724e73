/*
 * Handles the result of the sign-in mutation. On success it stores the session token and clears
 * pending state. It then fires follow-up requests for user data, linkings, project, device info,
 * adid, push token, consent and linking update, and reports success without waiting for any of
 * them. On failure, 408 shows a void dialog that can retry, 409 offers to restore a withdrawn
 * account, 420 opens a consent page, and other codes go to the caller. The fields keep the
 * request's arguments for the dialog and retry listeners.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements LorreRelNetworkListener<SignInV2Mutation.SignInV2Data> {
    final LorreRel lorreRel;
    final String accountId;
    final String accountPassword;
    final String accountType;
    final Activity activity;
    final String channelToken;
    final String email;
    final LorreRelListener callback;

    LoginResponseListener(LorreRel lorreRel, String accountId, String accountPassword, String accountType, LorreRelListener callback, Activity activity, String channelToken, String email) {
        this.lorreRel = lorreRel;
        this.accountId = accountId;
        this.accountPassword = accountPassword;
        this.accountType = accountType;
        this.callback = callback;
        this.activity = activity;
        this.channelToken = channelToken;
        this.email = email;
    }



    public void onLoginSuccess(SignInV2Mutation.SignInV2Data data) {
        LorreRelLog.w("Login Success!!");

        // The token must be stored first, because updateLinking below reads it back from settings.
        lorreRel.setting.setToken(data.getSignInV2().getToken());
        lorreRel.setting.setPendingSignIn("");
        lorreRel.setting.setPendingSession("");


        // Follow-up requests that may throw are each wrapped on their own, so an exception in one
        // is logged and the remaining steps still run, including the success callback.
        try {
            lorreRel.graphQLRequest.getUserData(new UserDataListener(this));
        } catch (Exception e) {
            LorreRelLog.e("userData error = ", e);
        }
        lorreRel.linkings(null);
        lorreRel.graphQLRequest.getProject(lorreRel.projectId, new ChatSetupListener(this));

        try {
            lorreRel.graphQLRequest.setDeviceInfo(lorreRel.projectId, "android", lorreRel.deviceInfo.getOsVersion(), lorreRel.deviceInfo.getModel(), lorreRel.deviceInfo.getManufacturer(), new DeviceInfoListener(this));
        } catch (Exception e) {
            LorreRelLog.e("setDeviceInfo error", e);
        }

        try {
            lorreRel.deviceInfo.getAdid(new AdidFetchListener(this));
        } catch (Exception e) {
            LorreRelLog.e("getAdid error", e);
        }

        lorreRel.sendFCMToken(data.getSignInV2().getMember(), new PushEnableCallback(this));

        try {
            // Consent choices are saved on the device as JSON, defaulting to an empty object. They
            // are pushed to the server only when the status is not -1 and at least one item is
            // present.
            String jsondata = LorreRelSharedPref.get(lorreRel.applicationContext, "name_gamepotdevice", "key_gdpr_checked_info", "{}");
            LorreRelAgreeInfo agreeInfo = new LorreRelAgreeInfo(jsondata);

            LorreRelLog.d("setGDPR agreeInfo - " + agreeInfo.toString());

            int agreeGDPRStatus = agreeInfo.getAgreeGDPRStatus();
            List<String> agreeGDPR = agreeInfo.getAgreeGDPR();
            if (agreeGDPRStatus != -1 && agreeGDPR.size() > 0) {
                lorreRel.graphQLRequest.setGDPR(lorreRel.projectId, agreeGDPRStatus, agreeGDPR, agreeInfo.getEmailVerified(), new SignInGdprSetListener(this));
            }

            // Consent categories from the server's member record replace the local list only when
            // they are present and non-empty.
            if (data.getSignInV2() != null && data.getSignInV2().getMember() != null && data.getSignInV2().getMember().getGdpr() != null) {
                List gdprList = data.getSignInV2().getMember().getGdpr().checkedStoryCategoryIds;
                if (gdprList != null && gdprList.size() > 0) {
                    lorreRel.setting.setAgreeGDPRList(gdprList);
                }
            }
        } catch (Exception e) {
            LorreRelLog.e("setGDPR error", e);
        }

        try {
            // The stored agreement flag defaults to false, so setAgree is sent only when the flag
            // saved on this device is true.
            boolean agreed = LorreRelSharedPref.get(lorreRel.applicationContext, "name_gamepotdevice", "key_agree_checked", false);
            if (agreed) {
                lorreRel.graphQLRequest.setAgree(lorreRel.projectId, true, true, new SignInAgreeSetListener(this));
            }
        } catch (Exception e) {
            LorreRelLog.e("setAgree error", e);
        }

        try {
            lorreRel.graphQLRequest.updateLinking(lorreRel.projectId, lorreRel.setting.getToken(), accountId, accountPassword, accountType, new UpdateLinkingListener(this));
        } catch (Exception e) {
            LorreRelLog.e("updateLinking error", e);
        }
        // Success is reported with an empty string straight away; none of the follow-up requests
        // above are awaited.
        callback.onSuccess("");
    }

    @Override
    public void onSuccess(SignInV2Mutation.SignInV2Data data) {
        onLoginSuccess(data);
    }

    @Override
    public void onFailure(LorreRelError error) {
        lorreRel.setting.setPendingSignIn("");
        LorreRelLog.w("Login Error = " + error.getCode());
        if (error.getCode() == 408) {
            // For 408, the error message is kept as the session token while the void dialog is
            // shown.
            lorreRel.setting.setToken(error.getMessage());
            lorreRel.showVoidDialog(
                    activity,
                    lorreRel.voidBuilder != null ? lorreRel.voidBuilder : new VoidedBuilder(),
                    new VoidDialogRetryListener(this)
            );
            return;

        } else if (error.getCode() == 409) {

            // For 409, the message is a JSON object with message, withdrewAt in seconds, token and
            // id.
            String jsonInfoString = error.getMessage();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonInfoString);
            } catch (JSONException e) {
                LorreRelLog.e("json parse error");
            }

            // When the withdrawal popup is turned off, the 409 error goes to the caller before any
            // fields are read.
            if(!lorreRel.getShowWithDrawPopup())
            {
                callback.onFailure(error);
                return;
            }

            String message = jsonObject.optString("message");
            String withdrewAt = jsonObject.optString("withdrewAt");
            String token  = jsonObject.optString("token");
            String memberId  = jsonObject.optString("id");

            lorreRel.setting.setToken(token);



            DateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    lorreRel.applicationContext.getResources().getConfiguration().locale);
            // withdrewAt is in seconds, so multiplying by 1000 gives the milliseconds Date
            // expects; for example 90 becomes 90000. The result is then formatted in the device
            // locale.
            Date date = new Date(Long.parseLong(withdrewAt) * 1000);
            String sWithDrewAt = dateFormat.format(date);

            LorreRelLog.d("message = "+message);
            LorreRelLog.d("sWithDrewAt = "+sWithDrewAt);
            LorreRelLog.d("token = "+(TextUtils.isEmpty(token) ? "" : "****"));
            LorreRelLog.d("memberId = "+memberId);

            String restoreAt = LorreRelUtils.getStringByRes(ResourceIds.withdrawnAtLabel);
            String cancel = LorreRelUtils.getStringByRes(ResourceIds.cancel);  //취소
            String restore = LorreRelUtils.getStringByRes(ResourceIds.restore);     // 복구


            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            // The dialog cannot be cancelled, so the user must pick restore or cancel. Each click
            // listener gets this listener so it can reach the request context.
            builder.setCancelable(false);
            // The body is the server message, a blank line, then the label, a colon and the
            // formatted time.
            String messageBody = message + "\n\n" + restoreAt + " : " + sWithDrewAt;
            builder.setMessage(messageBody);

            builder.setPositiveButton(restore, new SignInWithdrawConfirmClick(this, memberId, token));


            builder.setNegativeButton(cancel, new SignInWithdrawCancelClick(this));
            builder.show();
            return;


        } else if (error.getCode() == 420) {

            String jsonInfoString = error.getMessage();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonInfoString);
            } catch (JSONException e) {
                LorreRelLog.e("json parse error");
            }

            String url = jsonObject.optString("url");
            boolean eu = jsonObject.optBoolean("eu");
            String country = jsonObject.optString("country");
            String remoteip = jsonObject.optString("remoteip");
            String memberid = jsonObject.optString("memberid");
            String token = jsonObject.optString("token");

            String language = LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext());

            String dashApi = lorreRel.applicationContext.getResources().getString(ResourceIds.defaultDashApi);
            // A dash API base URL saved on the device overrides the default resource when it is
            // non-empty.
            String dashApiUrl = LorreRelSharedPref.get(lorreRel.applicationContext, "name_gamepotdevice", "key_dashapi", "");
            if (!TextUtils.isEmpty(dashApiUrl)) {
                dashApi = dashApiUrl;
            }

            // The URL is built from the base, then /gdpr and the path from the error. A query
            // follows with project, member, eu flag, country, remote IP and server language, in
            // that order.
            StringBuilder sb = new StringBuilder();
            sb.append(dashApi);
            sb.append("/gdpr");
            sb.append(url);
            sb.append("?");
            sb.append("projectid=");
            sb.append(lorreRel.projectId);
            sb.append("&");
            sb.append("memberid=");
            sb.append(memberid);
            sb.append("&");
            sb.append("eu=");
            sb.append(eu);
            sb.append("&");
            sb.append("country=");
            sb.append(country);
            sb.append("&");
            sb.append("remoteip=");
            sb.append(remoteip);
            sb.append("&");
            sb.append("language=");
            sb.append(language);

            url = sb.toString();

            LorreRelLog.v("GDPR URL = " + url);

            // The token from the error becomes the session token before the consent dialog opens.
            lorreRel.setting.setToken(token);

            // The store name is lower-cased with the English locale, so the value does not change
            // with the device language.
            String store = lorreRel.store.name().toLowerCase(Locale.ENGLISH);
            LorreRelGDPRDialog dialog = new LorreRelGDPRDialog(activity, lorreRel.projectId, store, url, new GdprCloseListener(this));
            dialog.show();
            return;
        }
        callback.onFailure(error);
    }
}
