/*
 * Receives the setAdid result for the login-response flow and ignores both success and failure, so
 * the flow never waits on it.
 */
package io.lorrerel.common;

class AdidResultListener implements
        LorreRelNetworkListener<UpdateDeviceMutation.Data> {

    final AdidFetchListener adidFetch;

    AdidResultListener(AdidFetchListener adidFetch) {
        this.adidFetch = adidFetch;
    }

    @Override
    public void onSuccess(UpdateDeviceMutation.Data e) {}

    @Override
    public void onFailure(LorreRelError error) {}
}
