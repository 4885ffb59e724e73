/*
 * Connects the SDK's billing interface to the Huawei in-app purchase helper. The constructor
 * creates the helper with a listener whose setup callback sets the ready flag and caches the
 * product list. getDetails turns that cached list into charge items, and purchase sends a
 * serialized PurchaseExtra as the developer payload. The host must forward onActivityResult so the
 * helper can parse the result and call onPurchaseResult, which looks up price and currency,
 * consumes the purchase and only then reports success. onDestroy releases the helper and clears
 * the ready flag.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.ProductInfo;

import io.lorrerel.billing.huawei.HuaweiIapHelper;

import java.util.List;

public class HuaweiBilling implements LorreRelBillingInterface {
    private Activity activity;
    private HuaweiIapHelper helper;
    private LorreRelPurchaseListener listener;
    private boolean ready;

    /**
     * Raw list of ProductInfo objects, filled once setup succeeds; it stays null until then.
     */
    private List productList;
    /**
     * Cached charge items, rebuilt by getDetails only when their count differs from productList.
     */
    private LorreRelPurchaseDetailList detailList;

    public HuaweiBilling(Activity activity, LorreRelPurchaseListener listener) {
        // When the helper class is absent the constructor returns here, leaving helper, listener
        // and detailList null; onActivityResult and onDestroy check helper for that reason.
        if (!LorreRelUtils.hasClass("io.lorrerel.billing.huawei.HuaweiIapHelper")) {
            LorreRelLog.w("Not found Huawei library. Did you import AAR?");
            LorreRel.getInstance().safetyToast("Not found Huawei library. Did you import a billing-huawei.arr file?");
            return;
        }

        this.activity = activity;
        this.listener = listener;

        detailList = new LorreRelPurchaseDetailList();

        helper = new HuaweiIapHelper(activity, new HuaweiIapHelper.IapHelperListener() {
            @Override
            public void onSetupFinished(boolean isSetupSuccessful) {
                if (!isSetupSuccessful) {
                    LorreRel.getInstance().safetyToast("Problem setting up in-app billing");
                }
                else {
                    // Until this is true, purchase refuses with error 5005.
                    ready = true;
                    productList = helper.getProductList();
                }
            }

            @Override
            public void onSetupException(int resultCode, String message) {
                LorreRel.getInstance().safetyToast("Problem setting up in-app billing");
            }

            @Override
            public void onPurchaseResult(InAppPurchaseData purchaseData) {
                if (purchaseData != null) {
                    try {
                        // Rebuilds the server and player ids from the developer payload that
                        // purchase serialized, so the success report carries the values the caller
                        // passed in.
                        PurchaseExtra payload = new PurchaseExtra(purchaseData.getDeveloperPayload());
                        String orderId = purchaseData.getOrderID();
                        String productId = purchaseData.getProductId();
                        // These defaults are kept when the product id matches no ProductInfo, so
                        // the report then carries price 0.1 and an empty currency.
                        double price = 0.1;
                        String currencycode = "";
                        // Reads the helper's list at result time rather than the cached
                        // productList field.
                        List list = helper.getProductList();
                        for (Object obj : list) {
                            ProductInfo info = (ProductInfo)obj;
                            if (productId != null && productId.equals(info.getProductId())) {
                                currencycode = info.getCurrency();
                                price = helper.getPriceDouble(info.getPrice());
                                break;
                            }
                        }
                        // Copies into new locals because price and currencycode are reassigned in
                        // the loop, so they can't be captured by the anonymous listener below.
                        double itemPrice = price;
                        String itemCurrency = currencycode;

                        // Success is reported only after the purchase token is consumed; a consume
                        // failure is reported as 5006 instead.
                        helper.consumePurchaseAsync(productId, purchaseData.getPurchaseToken(), new HuaweiIapHelper.IapHelperConsumePurchaseListener() {
                            @Override
                            public void onSuccess(int responseCode, String message) {
                                listener.onSuccess(orderId, productId, "", productId, -1.0, "NA", payload.getPlayerId(), itemCurrency, itemPrice, payload.getServerId());
                            }

                            @Override
                            public void onFailure(PurchaseException ex) {
                                listener.onFailure(new LorreRelError(5006, ex.getMessage()));
                            }
                        });
                    }
                    catch (Exception e) {
                        // Any exception while reading the payload or looking up the price is also
                        // reported as 5006.
                        listener.onFailure(new LorreRelError(5006, e.getMessage()));
                    }
                }
                else {
                    listener.onFailure(new LorreRelError(5002, "huawei purchaseData is null"));
                }
            }
        });
    }

    @Override
    public void queryPurchases() {

    }

    @Override
    public LorreRelPurchaseDetailList getDetails() {
        // Only logs; the method goes on and returns the list it holds, which is empty if setup
        // never finished.
        if (!ready) {
            LorreRelLog.d("Huawei store is not ready yet. return null");
        }

        if (productList != null) {
            LorreRelLog.d("inventory - " + productList.toString());

            // Compares counts only: with three products the first call builds three items, and
            // later calls return the same list object while the count stays three.
            if(productList.size() == detailList.size()) {
                LorreRelLog.d("old detailList - " + detailList.toString());
                return detailList;
            }

            // Clears the shared list in place, so a caller still holding an earlier result sees it
            // refilled.
            detailList.clear();

            for(Object obj : productList) {
                ProductInfo info = (ProductInfo)obj;
                LorreRelPurchaseDetailList.ChargeItem item = new LorreRelPurchaseDetailList.ChargeItem(info.getProductId(),
                        helper.getPriceTypeString(info.getPriceType()), info.getPrice(), info.getProductName(), info.getCurrency());
                detailList.add(item);
            }

            LorreRelLog.d("new detailList - " + detailList.toString());
        }

        return detailList;
    }

    @Override
    public void getDetailsAsync(LorreRelListener listener) {
        // Runs synchronously and calls the listener on the caller's thread before returning.
        listener.onSuccess(getDetails());

    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        if (helper != null) {
            // The helper decides from the intent whether a purchase finished and, if so, calls
            // onPurchaseResult.
            helper.handlePurchaseResult(data);
        }
    }

    @Override
    public void onDestroy() {
        if (helper != null) {
            helper.destroy();
            // With the helper nulled, a later onActivityResult does nothing.
            helper = null;
        }
        ready = false;
    }

    @Override
    public void purchase(String productId, String serverId, String playerId, String projectId, String userData) {
        // The context is needed to load the not-ready message from resources.
        Context context = LorreRel.getInstance().getApplicationContext();
        if (context == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        if (!ready) {
            if (listener != null) {
                listener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(context, ResourceIds.billing_not_ready)));
            }
            return;
        }

        PurchaseExtra payload = new PurchaseExtra(serverId, playerId, projectId, userData);

        // The serialized payload travels with the purchase and is read back in onPurchaseResult.
        helper.purchase(productId, payload.serialize());
    }

    @Override
    public void setAuthCode(String authCode) {}

    @Override
    public boolean isBilling() {
        // Always false; setBilling does not change it.
        return false;
    }

    @Override
    public void setBilling(boolean billing) {

    }

    @Override
    public void purchaseVoided(String productId, String orderNo) {

    }

    @Override
    public void setPurchaseVoidedListener(LorreRelPurchaseListener listener) {

    }
}
