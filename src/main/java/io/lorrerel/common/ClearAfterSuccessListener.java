/*
 * Handles the member deletion that is sent after the signature query returned. A successful
 * deletion clears local state under the clear key before the completion listener is told. An error
 * is forwarded without clearing anything.
 */
package io.lorrerel.common;

class ClearAfterSuccessListener implements LorreRelNetworkListener<DeleteMemberMutation.DeleteMemberData> {
    final SensDeleteListener sensListener;

    ClearAfterSuccessListener(SensDeleteListener sensListener) {
        this.sensListener = sensListener;
    }

    @Override
    public void onSuccess(DeleteMemberMutation.DeleteMemberData data) {
        onClearSuccess(data);
    }

    public void onClearSuccess(DeleteMemberMutation.DeleteMemberData data) {
        sensListener.lorreRel.clear(true, sensListener.clearKey);
        sensListener.completionListener.onSuccess();
    }

    @Override
    public void onFailure(LorreRelError error) {
        sensListener.completionListener.onFailure(error);
    }
}
