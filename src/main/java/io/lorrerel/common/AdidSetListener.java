/*
 * Receives the setAdid result in the game-service login flow and discards both outcomes.
 */
package io.lorrerel.common;

class AdidSetListener implements
        LorreRelNetworkListener<UpdateDeviceMutation.Data> {

    final AdidListener adidListener;

    AdidSetListener(AdidListener adidListener) {
        this.adidListener = adidListener;
    }

    @Override
    public void onSuccess(UpdateDeviceMutation.Data e) {}
    @Override
    public void onFailure(LorreRelError error) {}
}
