/* Stand-in for Samsung IAP's PurchaseVo: the result of a payment. */
package com.samsung.android.sdk.iap.lib.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseVo {
    private final String itemId;
    private final String purchaseId;
    private final Double itemPrice;
    private final String currencyCode;
    private final String passThroughParam;

    public PurchaseVo(String itemId, String purchaseId, Double itemPrice, String currencyCode, String passThroughParam) {
        this.itemId = itemId;
        this.purchaseId = purchaseId;
        this.itemPrice = itemPrice;
        this.currencyCode = currencyCode;
        this.passThroughParam = passThroughParam;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getPassThroughParam() {
        return passThroughParam;
    }

    public String getJsonString() {
        try {
            // Only three keys are written here, with orderId holding the purchase id, while
            // Samsung's PurchaseVo returns the store's full JSON with its own order id.
            return new JSONObject().put("orderId", purchaseId).put("itemId", itemId).put("passThroughParam", passThroughParam).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
