/*
 * Handles the member deletion that is sent after the signature query failed. On success it clears
 * local state with the listener's clear key and reports completion. A deletion error goes to the
 * completion listener without clearing anything.
 */
package io.lorrerel.common;

class ClearAfterFailureListener implements LorreRelNetworkListener<DeleteMemberMutation.DeleteMemberData> {
    final SensDeleteListener sensListener;

    ClearAfterFailureListener(SensDeleteListener sensListener) {
        this.sensListener = sensListener;
    }

    @Override
    public void onSuccess(DeleteMemberMutation.DeleteMemberData data) {
        onClearRetrySuccess(data);
    }

    public void onClearRetrySuccess(DeleteMemberMutation.DeleteMemberData data) {
        sensListener.lorreRel.clear(true, sensListener.clearKey);
        sensListener.completionListener.onSuccess();
    }

    @Override
    public void onFailure(LorreRelError error) {
        sensListener.completionListener.onFailure(error);
    }
}
