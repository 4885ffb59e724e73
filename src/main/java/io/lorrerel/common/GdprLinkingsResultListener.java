package io.lorrerel.common;

class GdprLinkingsResultListener implements LorreRelNetworkListener {

    LorreRel pot;
    LorreRelListener listener;

    GdprLinkingsResultListener(LorreRel pot, LorreRelListener listener) {
        this.pot = pot; this.listener = listener;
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
        pot.linkings( new LinkingsCommonListener(this) );

    }

    @Override
    public void onFailure(LorreRelError error) {
        this.listener.onFailure(error);
    }

}
