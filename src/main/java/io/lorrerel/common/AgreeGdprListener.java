/*
 * Receives the setGDPR result sent from AgreeInfoListener and ignores both outcomes.
 */
package io.lorrerel.common;

class AgreeGdprListener implements
        LorreRelNetworkListener {

    final AgreeInfoListener infoListener;

    AgreeGdprListener(AgreeInfoListener infoListener) {
        this.infoListener = infoListener;
    }
    @Override
    public void onSuccess(Object e) {}
    @Override
    public void onFailure(LorreRelError error) {}
}
