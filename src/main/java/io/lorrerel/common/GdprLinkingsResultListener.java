package io.lorrerel.common;

class GdprLinkingsResultListener implements LorreRelNetworkListener {

    LorreRel lorreRel;
    LorreRelListener listener;

    GdprLinkingsResultListener(LorreRel lorreRel, LorreRelListener listener) {
        this.lorreRel = lorreRel; this.listener = listener;
    }

    @Override
    public void onSuccess(Object data ) {
        onGdprLinkingsResponse((DeleteLinkingMutation.DeleteLinkingData) data);
    }

    /**
     * A null deleteLinking payload is reported as error 4001; otherwise the linking list is
     * reloaded before the caller is answered.
     */
    public void onGdprLinkingsResponse(DeleteLinkingMutation.DeleteLinkingData data) {
        if(data.getDeleteLinking() == null){
            listener.onFailure( new LorreRelError(4001, "something wrong. look at the logcat")  );
            return;
        }

        // The caller's listener is answered by LinkingsCommonListener once the reload finishes.
        lorreRel.linkings( new LinkingsCommonListener(this) );

    }

    @Override
    public void onFailure(LorreRelError error) {
        this.listener.onFailure(error);
    }

}
