package io.lorrerel.common;

/**
 * Result of a purchase through a store.
 */
public interface LorreRelPurchaseListener {
    void onSuccess(Object data);
    void onFailure(LorreRelError error);
    void onCancel();
}
