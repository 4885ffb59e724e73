package io.lorrerel.common;

/**
 * Result of an SDK call that yields nothing.
 */
public interface LorreRelCommonListener {
    void onSuccess();
    /**
     * The error is the only payload; success carries no value.
     */
    void onFailure(LorreRelError error);
}
