/*
 * Handles the game-service sign-in result. Success saves the token and member id and records the
 * provider. It then starts linkings plus the project, device-info, advertising-id and FCM token
 * calls, which are answered by child listeners holding this object, and gives the caller memberId
 * and token. Failure shows a void-user dialog for code 408 and, when enabled, a withdrawal dialog
 * for code 409; any other error is forwarded.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class LoginListener implements
        LorreRelNetworkListener<SignInWithGameServiceMutation.Data> {

    final LorreRel lorreRel;
    final LorreRelListener listener;
    final Activity activity;
    /**
     * The id, key and type are kept so the retry and restore listeners can repeat this exact
     * sign-in.
     */
    final String signInId;
    final String signInKey;
    final String signInType;

    LoginListener(LorreRel lorreRel, LorreRelListener lorreRelListener, Activity activity,
                  String signInId, String signInKey, String signInType) {
        this.lorreRel = lorreRel;
        this.listener = lorreRelListener;
        this.activity = activity;
        this.signInId = signInId;
        this.signInKey = signInKey;
        this.signInType = signInType;
    }

    @Override
    public void onSuccess(SignInWithGameServiceMutation.Data e) {
        lorreRel.setting.setToken(e.getSignInWithGameService().token);
        lorreRel.setting.setPendingId("");
        lorreRel.setting.setPendingData("");
        lorreRel.setting.setMemberId(LorreRelUtils.getGraphQLId(e.getSignInWithGameService().getMember().id));

        LorreRelSharedPref.set(lorreRel.applicationContext, "name_gamepotcommon", "key_lastlogintype", e.getSignInWithGameService().provider);

        lorreRel.linkings(null);

        lorreRel.graphQLRequest.getProject(lorreRel.projectId, new LoginChatListener(this));

        // The device-info and advertising-id calls each have their own try block. A throw is only
        // logged, so the later steps and the caller's success still run.
        try {
            lorreRel.graphQLRequest.setDeviceInfo(lorreRel.projectId,
                    "android",
                    lorreRel.deviceInfo.getOsVersion(), lorreRel.deviceInfo.getModel(), lorreRel.deviceInfo.getManufacturer(),
                    new LoginDeviceListener(this)
            );
        } catch (Exception e1) {
            LorreRelLog.e("setDeviceInfo error", e1);
        }

        try {
            lorreRel.deviceInfo.getAdid(new AdidListener(this));
        } catch (Exception e1) {
            LorreRelLog.e("getAdid error", e1);
        }

        lorreRel.sendGameServiceFCMToken(e.getSignInWithGameService().getMember(), new PushEnableListener(this));

        // The caller gets memberId and token read back from the settings just written. A JSON
        // error is logged and the object is still delivered.
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberId", lorreRel.setting.getMemberId());
            obj.put("token", lorreRel.setting.getToken());
        } catch (JSONException e1) {
            LorreRelLog.e("JSON Parsing Error: " + e1.getMessage());
        }
        listener.onSuccess(obj);
    }

    @Override
    public void onFailure(LorreRelError error) {
        // The pending id is cleared for every failure before the code is examined.
        lorreRel.setting.setPendingId("");
        LorreRelLog.w("Login Error = " + error.getCode());

        // For 408, the error message is saved as the token and the void dialog is shown with the
        // configured builder or a default one. LoginRetryListener then either repeats sign-in or
        // fails the caller.
        if (error.getCode() == 408) {

            // Void User Error
            lorreRel.setting.setToken(error.getMessage());

            lorreRel.showVoidDialog(activity, lorreRel.voidBuilder != null
                    ? lorreRel.voidBuilder : new VoidedBuilder(), new LoginRetryListener(this));
            return;
        }

        if (error.getCode() == 409) {

            String errorMessage = error.getMessage();
            JSONObject errorObj = null;
            try {
                errorObj = new JSONObject(errorMessage);
            } catch (JSONException e) {
                LorreRelLog.e("json parse error");
            }

            // When the withdrawal popup is turned off, the 409 error goes straight to the caller.
            if (!lorreRel.getShowWithDrawPopup()) {
                listener.onFailure(error);
                return;
            }

            String _message = errorObj.optString("message");
            String sWithDrewAt = errorObj.optString("withdrewAt");
            String _token = errorObj.optString("token");
            String memberId = errorObj.optString("id");
            lorreRel.setting.setToken(_token);

            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", lorreRel.applicationContext.getResources().getConfiguration().locale);
            // withdrewAt is read as seconds and multiplied by 1000 for Date, so 1000 becomes
            // 1000000 ms. It is then formatted in the device locale.
            long mills = Long.parseLong(sWithDrewAt) * 1000L;
            Date date = new Date(mills);
            sWithDrewAt = sdf.format(date);
            LorreRelLog.d("message = " + _message);
            LorreRelLog.d("sWithDrewAt = " + sWithDrewAt);

            LorreRelLog.d("memberId = " + memberId);

            String finalDate = LorreRelUtils.getStringByRes(LorreRelStringIds.withdrawDate);
            String cancelText = LorreRelUtils.getStringByRes(LorreRelStringIds.cancel);
            String okText = LorreRelUtils.getStringByRes(LorreRelStringIds.confirm);

            // The dialog is not cancelable, so the caller is answered through WithdrawConfirmClick
            // or WithdrawCancelClick.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);

            builder.setMessage(_message + "\n\n" + finalDate + " : " + sWithDrewAt);

            builder.setPositiveButton(okText, new WithdrawConfirmClick(this, memberId));
            builder.setNegativeButton(cancelText, new WithdrawCancelClick(this));

            builder.show();
            return;
        }

        // The withdrawal dialog answers the caller itself; every other code is passed on.
        listener.onFailure(error);
    }
}
