package io.lorrerel.common;

/**
 * Signs in again once the withdrawal has been cancelled.
 */
class RetrySignInListener implements
        LorreRelNetworkListener {

    /**
     * Holds the confirm click; the secret comes from it rather than from the login response.
     */
    final SignInWithdrawConfirmClick confirmClick;

    RetrySignInListener(SignInWithdrawConfirmClick confirmClick) {
        this.confirmClick = confirmClick;
    }

    @Override
    public void onSuccess(Object c) {
        confirmClick.loginResponse.pot.signIn(confirmClick.loginResponse.activity, confirmClick.loginResponse.id,
                confirmClick.secret,
                confirmClick.loginResponse.key, confirmClick.loginResponse.option, confirmClick.loginResponse.type, confirmClick.loginResponse.listener);
    }

    @Override
    public void onFailure(LorreRelError error) {
        if (confirmClick.loginResponse.listener != null) {
            confirmClick.loginResponse.listener.onFailure(error);
        }
    }
}
