package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import billing.PurchaseHelper;

import com.gaa.sdk.base.Logger;
import com.gaa.sdk.iap.IapResult;
import com.gaa.sdk.iap.ProductDetail;
import com.gaa.sdk.iap.ProductDetailsListener;
import com.gaa.sdk.iap.ProductDetailsParams;
import com.gaa.sdk.iap.PurchaseClient;
import com.gaa.sdk.iap.PurchaseClientStateListener;
import com.gaa.sdk.iap.PurchaseData;
import com.gaa.sdk.iap.PurchaseFlowParams;
import com.gaa.sdk.iap.PurchasesUpdatedListener;
import com.gaa.sdk.iap.QueryPurchasesListener;

import io.lorrerel.billing.onestore.Security;

import java.util.ArrayList;
import java.util.List;

/**
 * ONE store billing through PurchaseClient. If the library classes are missing, the constructor
 * returns early with every field left null, so later calls have to check purchaseClient.
 */
public class OneStoreBilling implements LorreRelBillingInterface, PurchasesUpdatedListener {
    private final String TAG = OneStoreBilling.class.getSimpleName();
    private boolean isReady;
    private Activity activity;
    private PurchaseClient purchaseClient;
    private LorreRelPurchaseListener purchaseListener;
    private LorreRelPurchaseDetailList purchaseDetailList;
    private PurchaseHelper purchaseHelper;

    // store product list
    private List productDetails;

    public OneStoreBilling(Activity activity, String key, LorreRelPurchaseListener listener) {

        // Checks by class name, so the app can still run when the ONE store AAR is not bundled.
        if ((LorreRelUtils.hasClass("io.lorrerel.billing.onestore.Security")
                && LorreRelUtils.hasClass("com.gaa.sdk.iap.PurchaseClient"))) {
            // ok
        } else {
            LorreRelLog.w("Not found Onestore library. Did you import AAR? or using external payment?");
            LorreRel.getInstance()
                    .safetyToast("Not found Onestore library. Did you import a billing-onestore.arr file?");
            return;
        }

        Logger.setLogLevel(Log.VERBOSE);

        this.activity = activity;
        this.purchaseListener = listener;
        purchaseHelper = new PurchaseHelper(activity);
        // This object is set as the purchase listener, so purchase results arrive in
        // onPurchasesUpdated.
        purchaseClient = PurchaseClient.newBuilder(this.activity).setListener(this).setBase64PublicKey(key).build();
        purchaseDetailList = new LorreRelPurchaseDetailList();

        // Must run before any purchase, so that purchase data can be checked against the same key.
        Security.setToken(key);

        LorreRelLog.d("startConnection");
        startConnection(new Runnable() {

            @Override
            public void run() {
                onSetupFinished();
                LorreRelLog.d("Setup successful. Querying inventory.");

                ArrayList productsList = new ArrayList();
                // Requires LorreRel initialize data to be loaded already. If any part of that chain
                // is null, this throws inside the connection callback. getDetailsAsync checks each
                // step first.
                for (InitializeV2Query.One item : LorreRel.getInstance().initializeData.initializeV2().itemlist().one()) {
                    productsList.add(item.storeItemId());
                }
                LorreRelLog.d("productsList - " + productsList.toString());

                queryProductDetails(productsList, "inapp", new ProductDetailsListener() {

                    @Override
                    public void onProductDetailsResponse(IapResult iapResult, List<ProductDetail> productDetailList) {
                        if (iapResult.isSuccess()) {
                            // A failed query leaves productDetails as it was, possibly still null.
                            productDetails = productDetailList;
                        }
                    }

                });
            }
        });
    }

    /**
     * When the client is not connected, this opens a new connection, and the job runs only if
     * setup succeeds. On a failed setup the job is dropped without any callback.
     */
    private void runWhenReady(final Runnable jobToRunWhenReady) {
        if (isReady) {
            // Just run the job directly
            jobToRunWhenReady.run();
        } else {
            // Jobs are dispatched only after client is ready
            startConnection(jobToRunWhenReady);
        }
    }

    public void launchPurchaseFlow(final PurchaseFlowParams params) {
        LorreRelLog.e("launchPurchaseFlow");
        Runnable jobToRunWhenReady = new Runnable() {

            @Override
            public void run() {
                purchaseClient.launchPurchaseFlow(activity, params);
            }

        };
        runWhenReady(jobToRunWhenReady);
    }

    public void onSetupFinished() {
        LorreRelLog.d("onPurchaseClientSetupFinished");
    }

    public void queryProductDetails(final List productIds, final String productType,
                                    final ProductDetailsListener listener) {
        Runnable jobToRunWhenReady = new Runnable() {

            @Override
            public void run() {
                ProductDetailsParams queryProductDetailsParams = ProductDetailsParams.newBuilder()
                        .setProductIdList(productIds).setProductType(productType).build();
                purchaseClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
            }

        };
        runWhenReady(jobToRunWhenReady);
    }

    /**
     * Queries inapp and then auto, one after the other. Both results go into a single list, and
     * onPurchasesUpdated is called once with all of them.
     */
    public void queryAllPurchases() {
        // Only ever touched from the chained callbacks, one after another, so the two addAll calls
        // never overlap.
        final List purchases = new ArrayList();

        final long startTime = System.currentTimeMillis();
        final Runnable autoRunnable = new Runnable() {

            @Override
            public void run() {
                // This is the last step. Its result code is the one passed on, even if the inapp
                // query failed.
                purchaseClient.queryPurchasesAsync("auto", new QueryPurchasesListener() {

                    @Override
                    public void onPurchasesResponse(IapResult iapResult, List<PurchaseData> purchaseData) {

                        if (purchaseData != null && purchaseData.size() != 0) {
                            purchases.addAll(purchaseData);
                        }
                        LorreRelLog.d("queryPurchases elapsed - " + (System.currentTimeMillis() - startTime));
                        onPurchasesUpdated(iapResult, purchases);

                    }

                }

                );
            }

        };

        Runnable inappRunnable = new Runnable() {

            @Override
            public void run() {
                purchaseClient.queryPurchasesAsync("inapp", new QueryPurchasesListener() {

                    @Override
                    public void onPurchasesResponse(IapResult iapResult, List<PurchaseData> purchaseData) {

                        if (purchaseData != null && purchaseData.size() != 0) {
                            purchases.addAll(purchaseData);
                        }
                        // Chained from inside the first callback, so the auto query starts only
                        // after the inapp results are collected.
                        autoRunnable.run();
                    }

                }

                );
            }

        };
        runWhenReady(inappRunnable);
    }

    @Override
    public LorreRelPurchaseDetailList getDetails() {
        if (!isReady) {
            LorreRelLog.w("one store is not standby yet. return will null");
        }
        if (productDetails != null) {
            LorreRelLog.i("inventory - " + productDetails.toString());
            // Size is the only test for whether the list is already built. A new product list of
            // the same size reuses the old entries.
            if (productDetails.size() == purchaseDetailList.size()) { // is already call
                LorreRelLog.i("old detailList - " + purchaseDetailList.toString());
                return purchaseDetailList;
            } else { // first call

                // The list is filled in place, so earlier callers holding this same object will
                // see the new contents.
                purchaseDetailList.clear();
                for (Object obj : productDetails) {
                    ProductDetail skuDetail = (ProductDetail) obj;
                    purchaseDetailList.add(new LorreRelPurchaseDetailList.ChargeItem(skuDetail.getProductId(),
                            skuDetail.getType(), skuDetail.getPrice(), skuDetail.getTitle(), skuDetail.getPriceCurrencyCode()));
                }
                LorreRelLog.i("new detailList - " + purchaseDetailList.toString());
            }
        }
        return purchaseDetailList;
    }

    @Override
    public void getDetailsAsync(final LorreRelListener listener) {

        if (listener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }
        if (purchaseClient == null) {
            // The negative codes -90 to -99 each name one failed step, which makes the failure
            // point visible to the caller.
            listener.onFailure(new LorreRelError(-90, "mPurchaseClient is null"));
            return;
        }

        try {
            if (!LorreRel.getInstance().isReady()) {
                listener.onFailure(new LorreRelError(-91, "LorreRel is not ready."));
                return;
            }
            if (LorreRel.getInstance().initializeData == null) {
                listener.onFailure(new LorreRelError(-92, "initializeData is null."));
                return;
            }
            if (LorreRel.getInstance().initializeData.initializeV2() == null) {
                listener.onFailure(new LorreRelError(-93, "initializeData.initializeV2() is null."));
                return;
            }
            if (LorreRel.getInstance().initializeData.initializeV2().itemlist() == null) {
                listener.onFailure(new LorreRelError(-94, "initializeData.initializeV2().itemlist() is null."));
                return;
            }

            if (LorreRel.getInstance().initializeData.initializeV2().itemlist().one() == null) {
                listener.onFailure(new LorreRelError(-95, "initializeData.initializeV2().itemlist().one() is null."));
                return;
            }

            List<String> productLists = new ArrayList<>();
            for (InitializeV2Query.One item : LorreRel.getInstance().initializeData.initializeV2().itemlist().one()) {
                productLists.add(item.storeItemId());
            }
            LorreRelLog.d("productLists - " + productLists.toString());
            if (productLists.isEmpty()) {
                listener.onFailure(new LorreRelError(-96, "productLists is empty."));
                return;
            }
            queryProductDetails(productLists, "inapp", new ProductDetailsListener() {

                @Override
                public void onProductDetailsResponse(IapResult iapResult, List<ProductDetail> productDetailList) {
                    if (iapResult.isSuccess()) {
                        productDetails = productDetailList;
                        // getDetails rebuilds the list only when its size differs from the new
                        // productDetails.
                        listener.onSuccess(getDetails());
                    } else {
                        listener.onFailure(new LorreRelError(-98, "Error " + iapResult.getResponseCode() + " : "
                                + iapResult.getMessage()));
                    }
                }

            }

            );
        } catch (Exception e) {
            LorreRelLog.e("query productLists error!", e);
            listener.onFailure(new LorreRelError(-99, "query error. please check the log. " + e.getMessage()));
        }
    }

    /**
     * On success it marks the client ready and runs the job. A disconnect clears isReady, so the
     * next runWhenReady call reconnects.
     */
    public void startConnection(final Runnable popUp) {
        // Start setup. This is asynchronous and the specified listener will be called once
        // setup completes.
        // It also starts to report all the new purchases through onPurchasesUpdated() callback.
        purchaseClient.startConnection(new PurchaseClientStateListener() {

            @Override
            public void onSetupFinished(IapResult iapResult) {
                LorreRelLog.d("onPurchaseClientSetupFinished");
                if (iapResult.isSuccess()) {
                    LorreRelLog.d("Setup successful. Querying inventory.");
                    isReady = true;
                    popUp.run();
                }
            }

            @Override
            public void onServiceDisconnected() {
                isReady = false;
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LorreRelLog.d("onActivityResult resultCode " + resultCode);
    }

    @Override
    public void onDestroy() {
        LorreRelLog.d("onDestroy");
        if (purchaseClient != null) {
            purchaseClient.endConnection();
            // Cleared so later calls see null and fail early instead of using a closed client.
            purchaseClient = null;
        }
    }

    @Override
    public void purchase(final String itemID, final String purchaseNumber, final String serverId,
                         final String gameUserId, final String description) {
        Log.d(TAG, "purchase() - productId:" + itemID + " uniqueId: " + purchaseNumber);
        if (LorreRel.getInstance().getApplicationContext() == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }
        if (purchaseClient == null) {
            LorreRelLog.d("PurchaseClient is not initialized");
            if (purchaseListener != null)
            purchaseListener.onFailure(new LorreRelError(5000, "PurchaseClient is not initialized"));
            return;
        }

        // A purchase is refused here rather than queued until connection. The caller gets error
        // 5005.
        if (!isReady) {
            if (purchaseListener != null)
            purchaseListener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(
                    LorreRel.getInstance().getApplicationContext(), LorreRelStringIds.storeNotReady)));
            LorreRelLog.w("one store is not standby yet. ignore");
            return;
        }

        PurchaseExtra pickIt = new PurchaseExtra(purchaseNumber, serverId, gameUserId, description);
        // The developer payload carries the purchase number, server id, game user id and
        // description, so the purchase can be matched on return.
        String developerPayload = pickIt.build();
        LorreRelLog.d("LorreRelPurchaseExtraBuilder built value - " + developerPayload);
        Security.generateRandomString();
        launchPurchaseFlow(PurchaseFlowParams.newBuilder().setProductId(itemID).setProductType("inapp")
                .setDeveloperPayload(developerPayload).setProductName("").setGameUserId(gameUserId)
                .setPromotionApplicable(false).build());

    }

    @Override
    public void queryPurchases() {
        queryAllPurchases();
    }

    @Override
    public boolean isBilling() {
        // Always false for this store.
        return false;
    }

    @Override
    public void setBilling(boolean billing) {

    }

    @Override
    public void setAuthCode(String authCode) {

    }

    @Override
    public void purchaseVoided(final String itemId, final String gameUserId) {

    }

    @Override
    public void setPurchaseVoidedListener(LorreRelPurchaseListener purchaseVoidedListener) {

    }

}
