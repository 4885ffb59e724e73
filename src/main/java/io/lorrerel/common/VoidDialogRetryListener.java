/*
 * Links the void dialog back to sign-in. Success repeats the original sign-in with the same
 * activity, account, channel token, type, password, e-mail and caller. Failure reports the error
 * to the caller.
 */
package io.lorrerel.common;

class VoidDialogRetryListener implements LorreRelCommonListener {
    final LoginResponseListener loginListener;

    VoidDialogRetryListener(LoginResponseListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess() {
        LoginResponseListener listener = this.loginListener;
        listener.lorreRel.signIn(listener.activity, listener.accountId, listener.channelToken, listener.accountType, listener.accountPassword, listener.email, listener.callback);
    }

    @Override
    public void onFailure(LorreRelError error) {
        this.loginListener.callback.onFailure(error);
    }
}
