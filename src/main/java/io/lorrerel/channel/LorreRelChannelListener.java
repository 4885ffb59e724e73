package io.lorrerel.channel;

import io.lorrerel.common.LorreRelListener;

/**
 * A login result that the user may also cancel.
 */
public interface LorreRelChannelListener<T> extends LorreRelListener<T> {
    /**
     * Adds cancellation to the success and failure callbacks.
     */
    void onCancel();
}
