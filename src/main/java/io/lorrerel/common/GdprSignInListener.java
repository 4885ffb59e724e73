package io.lorrerel.common;

/**
 * sendFCMToken retry sign in
 */
class GdprSignInListener implements
        LorreRelCommonListener {

    /**
     * Sign-in is retried whether sending the FCM token succeeds or fails.
     */
    final GdprCloseListener gdprClose;

    GdprSignInListener(GdprCloseListener gdprClose) {
        this.gdprClose = gdprClose;
    }
    @Override
    public void onSuccess() {
        gdprClose.loginResponse.pot.signIn(gdprClose.loginResponse.activity, gdprClose.loginResponse.id,
                gdprClose.loginResponse.secret,
                gdprClose.loginResponse.key, gdprClose.loginResponse.option,
                gdprClose.loginResponse.type, gdprClose.loginResponse.listener);
    }

    @Override
    public void onFailure(LorreRelError error) {
        gdprClose.loginResponse.pot.signIn(gdprClose.loginResponse.activity, gdprClose.loginResponse.id,
                gdprClose.loginResponse.secret,
                gdprClose.loginResponse.key, gdprClose.loginResponse.option,
                gdprClose.loginResponse.type, gdprClose.loginResponse.listener);
    }
}
