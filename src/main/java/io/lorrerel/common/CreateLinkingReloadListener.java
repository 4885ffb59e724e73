package io.lorrerel.common;

/**
 * After the linking step succeeds, it passes the localized result message to the caller. On
 * failure it only logs, so the caller's callback is not called.
 */
class CreateLinkingReloadListener implements LorreRelCommonListener {
    final CreateLinkingResultListener linkingsListener;

    CreateLinkingReloadListener(CreateLinkingResultListener linkingsListener) {
        this.linkingsListener = linkingsListener;
    }

    @Override
    public void onSuccess() {
        // Only the localized result message is passed on. The reload is just the step this
        // listener waits for, and its data is not forwarded.
        linkingsListener.listener.onSuccess(LorreRelUtils.getStringByRes(linkingsListener.lorreRel.applicationContext, ResourceIds.linkingResultMessage));
    }

    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.w(error.getMessage());
    }
}
