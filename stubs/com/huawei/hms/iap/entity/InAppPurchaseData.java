/* Stand-in for Huawei IAP's InAppPurchaseData (the Huawei IAP library is not on Maven Central): read from the purchase's JSON. */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String inAppPurchaseDataJson) throws JSONException {
        this.json = new JSONObject(inAppPurchaseDataJson);
    }

    public String getOrderID() {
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
}
