package io.lorrerel.common;

/**
 * Result of a purchase through a store.
 */
public interface LorreRelPurchaseListener {
    void onSuccess(Object data);
    void onFailure(LorreRelError error);
    void onCancel();

    /**
     * A purchase that a store's own module (Huawei, MyCard) completed: sent to the server first,
     * then reported to onSuccess(Object) as a LorreRelPurchaseInfo.
     */
    default void onSuccess(String orderId, String productId, String name, String storeProductId, double amount, String type,
                           String playerId, String currency, double price, String serverId) {
        // A price of 0 or below falls back to amount, for example price 0 and amount 4.99 sends
        // 4.99.
        LorreRel.getInstance().doPurchaseByThirdPartySdk(orderId, storeProductId, playerId, currency, price > 0 ? price : amount, serverId, this);
    }
}
