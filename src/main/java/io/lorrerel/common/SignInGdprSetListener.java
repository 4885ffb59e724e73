package io.lorrerel.common;

/**
 * Ignores both outcomes of the setGDPR call sent after sign-in.
 */
class SignInGdprSetListener implements
        LorreRelNetworkListener {

    final LoginResponseListener loginResponse;

    SignInGdprSetListener(LoginResponseListener loginResponse) {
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
