package io.lorrerel.common;

/**
 * Listener that ignores both outcomes.
 */
class SignInNoOpListenerA implements
        LorreRelNetworkListener {

    final LoginResponseListener loginResponse;

    SignInNoOpListenerA(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }
    @Override
    public void onSuccess(Object e) {}

    @Override
    public void onFailure(LorreRelError error) {}
}
