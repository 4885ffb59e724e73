/* Stand-in for the ONE store IAP library's ConsumeListener. */
package com.gaa.sdk.iap;

import java.util.List;

public interface ConsumeListener {
    void onConsumeResponse(IapResult iapResult, PurchaseData purchaseData);
}
