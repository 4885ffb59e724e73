package io.lorrerel.common;

/**
 * Listener that ignores both outcomes.
 */
class SignInNoOpListenerB implements
        LorreRelNetworkListener {

    final LoginResponseListener loginResponse;

    SignInNoOpListenerB(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }
    @Override
    public void onSuccess(Object e) {}

    @Override
    public void onFailure(LorreRelError error) {}
}
