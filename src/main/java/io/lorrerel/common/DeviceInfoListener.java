/*
 * Receives the device-info update made in the login-response flow; both outcomes are ignored and
 * nothing is retried.
 */
package io.lorrerel.common;

class DeviceInfoListener implements
        LorreRelNetworkListener<UpdateDeviceMutation.Data> {

    final LoginResponseListener loginResponse;

    DeviceInfoListener(LoginResponseListener loginResponse) {
        this.loginResponse = loginResponse;
    }

    @Override
    public void onSuccess(UpdateDeviceMutation.Data e) {}

    @Override
    public void onFailure(LorreRelError error) {}
}
