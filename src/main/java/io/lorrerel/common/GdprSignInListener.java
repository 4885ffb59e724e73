/*
 * Continues after the FCM token send started by GdprCloseListener. However that send ends, sign-in
 * is called again with the activity, account, token, password, email and callback stored in the
 * login response.
 */
package io.lorrerel.common;

/**
 * sendFCMToken retry sign in
 */
class GdprSignInListener implements
        LorreRelCommonListener {

    final GdprCloseListener gdprClose;

    GdprSignInListener(GdprCloseListener gdprClose) {
        this.gdprClose = gdprClose;
    }
    @Override
    public void onSuccess() {
        gdprClose.loginResponse.lorreRel.signIn(gdprClose.loginResponse.activity, gdprClose.loginResponse.accountId,
                gdprClose.loginResponse.channelToken,
                gdprClose.loginResponse.accountType, gdprClose.loginResponse.accountPassword,
                gdprClose.loginResponse.email, gdprClose.loginResponse.callback);
    }

    /**
     * A failed token send is not passed to the callback; sign-in still runs and reports its own
     * result.
     */
    @Override
    public void onFailure(LorreRelError error) {
        gdprClose.loginResponse.lorreRel.signIn(gdprClose.loginResponse.activity, gdprClose.loginResponse.accountId,
                gdprClose.loginResponse.channelToken,
                gdprClose.loginResponse.accountType, gdprClose.loginResponse.accountPassword,
                gdprClose.loginResponse.email, gdprClose.loginResponse.callback);
    }
}
