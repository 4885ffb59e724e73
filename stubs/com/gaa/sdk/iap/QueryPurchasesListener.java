/* Stand-in for the ONE store IAP library's QueryPurchasesListener. */
package com.gaa.sdk.iap;

import java.util.List;

public interface QueryPurchasesListener {
    void onPurchasesResponse(IapResult iapResult, List<PurchaseData> purchaseData);
}
