package io.lorrerel.common;

/**
 * Signs in again once the withdrawal has been cancelled.
 */
class RetrySignInListener implements
        LorreRelNetworkListener {

    /**
     * Holds the confirm click; the token comes from it rather than from the login response.
     */
    final SignInWithdrawConfirmClick confirmClick;

    RetrySignInListener(SignInWithdrawConfirmClick confirmClick) {
        this.confirmClick = confirmClick;
    }

    @Override
    public void onSuccess(Object c) {
        confirmClick.loginResponse.lorreRel.signIn(confirmClick.loginResponse.activity, confirmClick.loginResponse.accountId,
                confirmClick.token,
                confirmClick.loginResponse.accountType, confirmClick.loginResponse.accountPassword, confirmClick.loginResponse.email, confirmClick.loginResponse.callback);
    }

    @Override
    public void onFailure(LorreRelError error) {
        if (confirmClick.loginResponse.callback != null) {
            confirmClick.loginResponse.callback.onFailure(error);
        }
    }
}
