/*
 * Handles the delete-linking mutation reply, like the create case. A null deleteLinking result
 * fails the caller with code 4001, and a present result triggers a linking reload before anything
 * is reported.
 */
package io.lorrerel.common;

class DeleteLinkingResultListener implements LorreRelNetworkListener {

    LorreRel lorreRel;
    LorreRelListener listener;

    DeleteLinkingResultListener(LorreRel lorreRel, LorreRelListener listener) {
        this.lorreRel = lorreRel; this.listener = listener;
    }

    @Override
    public void onSuccess(Object data ) {
        onGdprLinkingsResponse((DeleteLinkingMutation.DeleteLinkingData) data);
    }

    public void onGdprLinkingsResponse(DeleteLinkingMutation.DeleteLinkingData data) {
        if(data.getDeleteLinking() == null){
            listener.onFailure( new LorreRelError(4001, "something wrong. look at the logcat")  );
            return;
        }

        // DeleteLinkingReloadListener answers the caller's listener once the reload finishes.
        lorreRel.linkings( new DeleteLinkingReloadListener(this) );

    }

    @Override
    public void onFailure(LorreRelError error) {
        // A failure of the mutation itself skips the reload and goes straight to the caller.
        this.listener.onFailure(error);
    }

}
