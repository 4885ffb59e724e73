package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;

import io.lorrerel.billing.nowgg.NowGGIapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing backed by NowGGIapHelper. The initialized flag is never set to true in this class, so
 * purchase() reports not-ready unless something else changes it.
 */
public class NowGGBillingProvider implements LorreRelBillingInterface {
    /**
     * Prefix for the shared-preference key that stores the purchase extras for each product, e.g.
     * "iap_" + productId.
     */
    private final String purchasePrefix = "iap_";
    private boolean initialized;
    private Activity activity;
    private LorreRelPurchaseListener purchaseListener;
    private boolean billingEnabled;
    private LorreRelPurchaseDetailList purchaseDetails;
    private NowGGIapHelper iapHelper;

    public NowGGBillingProvider(Activity activity, String appKey, LorreRelPurchaseListener purchaseListener) {
        this.activity = activity;
        this.purchaseListener = purchaseListener;
        this.purchaseDetails = new LorreRelPurchaseDetailList();
        iapHelper = new NowGGIapHelper(activity, appKey, new NowGGIapHelper.IapHelperListener() {
        });
    }

    @Override
    public void queryPurchases() {
        // After onDestroy, iapHelper is null, so queries quietly do nothing.
        if(iapHelper == null) {
            return;
        }
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        iapHelper.queryPurchases(new NowGGIapHelper.QueryPurchasesListener() {
        });
    }

    /**
     * Never returns null; a new empty list is handed out when there are no details.
     */
    @Override
    public LorreRelPurchaseDetailList getDetails() {
        if(purchaseDetails != null) {
            return purchaseDetails;
        }

        return new LorreRelPurchaseDetailList();
    }

    @Override
    public void getDetailsAsync(final LorreRelListener<LorreRelPurchaseDetailList> listener) {
        // When no details are cached yet, product loading is started and an empty list is reported
        // right away, so callers see nothing on the first call.
        if(purchaseDetails == null || purchaseDetails.isEmpty()) {
            List<String> skuList = new ArrayList<>();
            // This relies on initializeData already holding an InitializeV2 response; before SDK
            // initialization this cast or dereference throws. iapHelper is also not null-checked
            // here.
            for(InitializeV2Query.Nowgg nowgg : ((InitializeV2Query.Data) LorreRel.getInstance().initializeData.data()).initializeV2().itemlist().nowgg()) {
                skuList.add(nowgg.storeItemId());
            }

            iapHelper.initializeProducts(skuList);
            listener.onSuccess(new LorreRelPurchaseDetailList());
        } else {
            listener.onSuccess(purchaseDetails);
        }

    }

    @Override
    public void purchase(String productId, String userId, String nickName, String name, String callbackUrl) {
        if(LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }
        if(!initialized) {
            if(purchaseListener != null) {
                // Error 5005 is reported through the listener. Without a listener the failure is
                // silent.
                purchaseListener.onFailure(new LorreRelError(5005,
                        LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), LorreRelStringIds.billingNotReady)));
            }
            return;
        }

        PurchaseExtra extra = new PurchaseExtra(userId, nickName, name, callbackUrl);

        String payload = extra.serialize();
        LorreRelLog.d("LorreRelPurchaseExtraBuilder built value - " + payload);

        // The extras are saved before the purchase starts, keyed by product, so a later purchase
        // of the same product overwrites earlier extras.
        LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", purchasePrefix + productId, payload);

        iapHelper.purchase(productId);
    }

    @Override
    public void setBilling(boolean enable) {
        this.billingEnabled = enable;
    }

    @Override
    public boolean isBilling() {
        return this.billingEnabled;
    }

    /**
     * Destroys the helper only once and blocks further purchases by clearing initialized.
     */
    @Override
    public void onDestroy() {
        if(iapHelper != null) {
            iapHelper.destroy();
            iapHelper = null;
        }

        initialized = false;
    }

    @Override
    public void purchaseVoided(String productId, String orderId) {

    }

    @Override
    public void setPurchaseVoidedListener(LorreRelPurchaseListener listener) {

    }

    @Override
    public void setAuthCode(String authCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
