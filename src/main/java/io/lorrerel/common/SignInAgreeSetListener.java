package io.lorrerel.common;

/**
 * Ignores both outcomes of the setAgree call sent after sign-in.
 */
class SignInAgreeSetListener implements
        LorreRelNetworkListener {

    final LoginResponseListener loginResponse;

    SignInAgreeSetListener(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }
    /**
     * Neither outcome is passed on to loginResponse.
     */
    @Override
    public void onSuccess(Object e) {}

    @Override
    public void onFailure(LorreRelError error) {}
}
