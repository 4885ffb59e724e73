/*
 * Receives the device-info update sent after game-service sign-in and ignores both outcomes, so
 * login success does not depend on it.
 */
package io.lorrerel.common;

class LoginDeviceListener implements
        LorreRelNetworkListener<UpdateDeviceMutation.Data> {

    final LoginListener loginListener;

    LoginDeviceListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess(UpdateDeviceMutation.Data e) {}
    @Override
    public void onFailure(LorreRelError error) {}
}
