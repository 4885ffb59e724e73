/* Stand-in for the ONE store IAP library's PurchaseClientStateListener. */
package com.gaa.sdk.iap;

import java.util.List;

public interface PurchaseClientStateListener {
    void onSetupFinished(IapResult iapResult);
    void onServiceDisconnected();
}
