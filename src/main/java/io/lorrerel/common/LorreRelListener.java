package io.lorrerel.common;

/**
 * Result of an SDK call that yields a value.
 */
public interface LorreRelListener<T> {
    void onSuccess(T result);
    void onFailure(LorreRelError error);
}
