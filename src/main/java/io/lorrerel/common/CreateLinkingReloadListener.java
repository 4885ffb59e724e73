package io.lorrerel.common;

/**
 * After the linking step succeeds, it passes the localized result message to the caller. On
 * failure it logs and passes the error to the caller.
 */
class CreateLinkingReloadListener implements LorreRelCommonListener {
    final CreateLinkingResultListener linkingsListener;

    CreateLinkingReloadListener(CreateLinkingResultListener linkingsListener) {
        this.linkingsListener = linkingsListener;
    }

    @Override
    public void onSuccess() {
        linkingsListener.listener.onSuccess(LorreRelUtils.getStringByRes(linkingsListener.lorreRel.applicationContext, ResourceIds.linkingResultMessage));
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.w(error.getMessage());
        linkingsListener.listener.onFailure(error);
    }
}
