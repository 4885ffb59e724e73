/* Stand-in for Samsung IAP's OwnedProductVo: an item bought and not consumed yet. */
package com.samsung.android.sdk.iap.lib.vo;

public class OwnedProductVo {
    private final PurchaseVo purchase;

    public OwnedProductVo(PurchaseVo purchase) {
        this.purchase = purchase;
    }

    public String getItemId() {
        return purchase.getItemId();
    }

    public String getPurchaseId() {
        return purchase.getPurchaseId();
    }

    @Override
    public String toString() {
        return "OwnedProductVo{" + getItemId() + "}";
    }
}
