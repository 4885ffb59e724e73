/*
 * Receives the update URL reply and passes the earlier status data, the URL and the status
 * listener to LorreRel.doCheckUpdateStatus. Whenever that call returns false, the listener gets
 * plain success instead.
 */
package io.lorrerel.common;

class UpdateCheckResultCallback implements LorreRelNetworkListener {

    AppStatusResultCallback outer;
    /**
     * Status query data from the first request; the response parameter below shadows this name.
     */
    final CheckAppStatusQuery.Data data;


    UpdateCheckResultCallback(AppStatusResultCallback _outer, CheckAppStatusQuery.Data _data) {

        outer = _outer;
        data = _data;
    }

    @Override
    public void onSuccess(Object data ) {
        onUpdateCheckResponse((CheckAppStatusUpdateUrlQuery.Data)data);
    }

    public void onUpdateCheckResponse(CheckAppStatusUpdateUrlQuery.Data data) {
        boolean result;
        if(data != null && data.getUpdateAppUrl() != null && data.getUpdateAppUrl().getUrl() != null)
            result = outer.checker.lorreRel.doCheckUpdateStatus(this.data, data.getUpdateAppUrl().getUrl(), outer.checker.listener);
        else
            result = outer.checker.lorreRel.doCheckUpdateStatus(this.data, "", outer.checker.listener);
        if(!result) outer.checker.listener.onSuccess();
    }

    @Override
    public void onFailure(LorreRelError error) {
        // A failed URL request still runs the update check, with an empty URL.
        if(!outer.checker.lorreRel.doCheckUpdateStatus(this.data, "", outer.checker.listener))
            outer.checker.listener.onSuccess();
    }

}
