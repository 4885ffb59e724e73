package io.lorrerel.common;

/**
 * Result of one request to the platform server.
 */
public interface LorreRelNetworkListener<T> {
    void onSuccess(T data);
    void onFailure(LorreRelError error);
}
