/*
 * Handles the closing of the GDPR dialog during the login-response flow. The checked categories
 * become push and night flags, which are saved with the agree-checked mark. The FCM token is then
 * sent before signing in again with the saved credentials. When the dialog gives no result,
 * sign-in is called straight away.
 */
package io.lorrerel.common;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gdpr Dialog Close
 * GameService GDPR 동의 후 sendFCMToken 후 로그인 진행.
 */
class GdprCloseListener implements
        LorreRelGDPRDialog.onListener {

    final LoginResponseListener loginResponse;

    GdprCloseListener(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }

    @Override
    public void onSuccess(JSONObject obj) {}

    @Override
    public void onClose(JSONObject gdpr_member) {

        if (gdpr_member != null) {
            //[gdpr_push_normal, gdpr_push_night]

            JSONArray array = gdpr_member.optJSONArray("checkedCategoryIds");

            // Each flag turns true once its category id appears anywhere in the array, and
            // duplicates change nothing. For example, [gdpr_push_night] gives push false and night
            // true.
            boolean isPush = false, isNight = false;
            for (int ai = 0; ai < array.length(); ai++) {
                String category = array.optString(ai);
                if (!isPush && category.equals("gdpr_push_normal")) {
                    isPush = true;
                }
                if (!isNight && category.equals("gdpr_push_night")) {
                    isNight = true;
                }
            }
            loginResponse.lorreRel.setting.setAgreePush(isPush);
            loginResponse.lorreRel.setting.setAgreeNight(isNight);
            loginResponse.lorreRel.setting.setAgreeChecked(true);

            loginResponse.lorreRel.sendFCMToken(null, new GdprSignInListener(this));

        } else {
            // A null result skips both the settings update and the token send.
            loginResponse.lorreRel.signIn(loginResponse.activity, loginResponse.accountId,
                    loginResponse.channelToken,
                    loginResponse.accountType, loginResponse.accountPassword,
                    loginResponse.email, loginResponse.callback);
        }
    }
}
