/*
 * Handles the create-linking mutation reply. A missing result fails the caller's listener with
 * code 4001; otherwise the linking list is reloaded, and CreateLinkingReloadListener, holding this
 * object, completes the call.
 */
package io.lorrerel.common;

class CreateLinkingResultListener implements LorreRelNetworkListener {

    LorreRel lorreRel;
    LorreRelListener listener;

    CreateLinkingResultListener(LorreRel lorreRel, LorreRelListener listener) {
        this.lorreRel = lorreRel; this.listener = listener;
    }

    @Override
    public void onSuccess(Object data ) {
        onLinkingsResponse((CreateLinkingMutation.CreateLinkingData)data);
    }

    public void onLinkingsResponse(CreateLinkingMutation.CreateLinkingData data) {
        if(data.getCreateLinking() == null){
            listener.onFailure( new LorreRelError(4001, "something wrong. look at the logcat")  );
            return;
        }

        // The caller hears nothing on this path until the reload completes.
        lorreRel.linkings( new CreateLinkingReloadListener( this ) );



    }

    @Override
    public void onFailure(LorreRelError error) {
        this.listener.onFailure(error);
    }
}
