/*
 * Receives the updateLinking result in the login-response flow. Success is ignored, and failure is
 * only logged as JSON, never passed to a caller.
 */
package io.lorrerel.common;

class UpdateLinkingListener implements
        LorreRelNetworkListener {

    final LoginResponseListener loginResponse;

    UpdateLinkingListener(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }

    @Override
    public void onSuccess(Object e) {}

    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.e("updateLinking error = " + error.toJSONString());
    }
}
