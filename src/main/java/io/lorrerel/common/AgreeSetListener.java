/*
 * Receives the setAgree result from AgreeInfoListener and ignores both success and failure.
 */
package io.lorrerel.common;

class AgreeSetListener implements
        LorreRelNetworkListener {

    final AgreeInfoListener infoListener;

    AgreeSetListener(AgreeInfoListener infoListener) {
        this.infoListener = infoListener;
    }
    @Override
    public void onSuccess(Object e) {}
    @Override
    public void onFailure(LorreRelError error) {}
}
