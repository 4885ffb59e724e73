package io.lorrerel.common;

/**
 * Result of an SDK call: the value on success, or the error.
 */
public interface LorreRelListener<T> {
    /**
     * T is set per call; onFailure carries a LorreRelError in place of data.
     */
    void onSuccess(T data);

    void onFailure(LorreRelError error);
}
