/*
 * Follows the void-user dialog. On success it repeats signInWithGameService with the stored id,
 * key, type and caller; on failure the error goes to the caller unchanged.
 */
package io.lorrerel.common;

class LoginRetryListener implements
        LorreRelCommonListener {

    final LoginListener loginListener;

    LoginRetryListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess() {
        loginListener.lorreRel.signInWithGameService(loginListener.activity, loginListener.signInId,
                loginListener.signInKey, loginListener.signInType, loginListener.listener);

    }

    @Override
    public void onFailure(LorreRelError error) {
        loginListener.listener.onFailure(error);
    }
}
