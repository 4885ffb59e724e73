/* Stand-in for the ONE store IAP library's PurchaseData: read from the purchase's JSON. */
package com.gaa.sdk.iap;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseData {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public PurchaseData(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseData: " + originalJson;
    }
}
