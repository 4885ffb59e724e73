/*
 * Second step of linking deletion: after the linking reload, it reports either the reload error or
 * the refreshed linking info from settings to the caller's listener.
 */
package io.lorrerel.common;

class DeleteLinkingReloadListener implements LorreRelCommonListener {

    DeleteLinkingResultListener outer;

    DeleteLinkingReloadListener(DeleteLinkingResultListener _outer) {
        this.outer = _outer;
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.w(error.getMessage());
        outer.listener.onFailure(error);
    }

    @Override
    public void onSuccess() {
        outer.listener.onSuccess(  outer.lorreRel.setting.getLinkingInfo()  );
    }
}
