package io.lorrerel.common;

/**
 * Result of a platform server request: the operation's data on success, or the error.
 */
public interface LorreRelNetworkListener<T> {
    /**
     * Same shape as LorreRelListener, kept separate for platform server requests.
     */
    void onSuccess(T data);

    void onFailure(LorreRelError error);
}
