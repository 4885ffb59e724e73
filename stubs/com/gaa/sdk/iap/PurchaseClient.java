/*
 * Stand-in for the ONE store IAP library's PurchaseClient (not on Maven Central). Connects at once,
 * answers product details from its catalogue and keeps the purchases it made until they are
 * consumed. Unpaid by default: a purchase screen ends cancelled unless a test's own call
 * approveNextPurchase() approved the next one. It checks no signature and holds no key.
 */
package com.gaa.sdk.iap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PurchaseClient {
    private static final Map<String, ProductDetail> catalogue = new LinkedHashMap<String, ProductDetail>();
    private static final List<PurchaseData> owned = new ArrayList<PurchaseData>();
    private static boolean approveNext;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private PurchaseClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBase64PublicKey(String key) {
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient(listener);
        }
    }

    /** Test hook: a product of the store's catalogue. */
    public static synchronized void addProduct(String productId, String title, String price, String currency) {
        catalogue.put(productId, new ProductDetail(productId, title, price, currency));
    }

    /** Test hook: the next purchase screen ends in a purchase. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Test hook: the purchases not consumed yet. */
    public static synchronized List<PurchaseData> ownedPurchases() {
        return new ArrayList<PurchaseData>(owned);
    }

    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
        approveNext = false;
    }

    /**
     * This stub always reports setup success (code 0), posted to the main looper, and never calls
     * onServiceDisconnected.
     */
    public void startConnection(final PurchaseClientStateListener l) {
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onSetupFinished(new IapResult(0, ""));
            }
        });
    }

    /**
     * Does nothing here, unlike the library, which ends its service connection.
     */
    public void endConnection() {
    }

    public void queryProductDetailsAsync(ProductDetailsParams params, final ProductDetailsListener l) {
        final List<ProductDetail> found = new ArrayList<ProductDetail>();
        synchronized (PurchaseClient.class) {
            for (String id : params.getProductIdList()) {
                if (catalogue.containsKey(id)) {
                    found.add(catalogue.get(id));
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onProductDetailsResponse(new IapResult(0, ""), found);
            }
        });
    }

    public void queryPurchasesAsync(String productType, final QueryPurchasesListener l) {
        final List<PurchaseData> list = "inapp".equals(productType) ? ownedPurchases() : new ArrayList<PurchaseData>();
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onPurchasesResponse(new IapResult(0, ""), list);
            }
        });
    }

    /**
     * No purchase screen opens and the activity is ignored; the outcome reaches the listener later
     * on the main looper, while this return is always code 0.
     */
    public IapResult launchPurchaseFlow(Activity activity, PurchaseFlowParams params) {
        PurchaseData bought = null;
        final boolean known;
        synchronized (PurchaseClient.class) {
            known = catalogue.containsKey(params.getProductId());
            if (approveNext && known) {
                try {
                    bought = new PurchaseData(new JSONObject().put("orderId", "ONE-" + UUID.randomUUID()).put("productId", params.getProductId())
                            .put("purchaseToken", UUID.randomUUID().toString()).put("developerPayload", params.getDeveloperPayload()).toString(), "");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                owned.add(bought);
            }
            approveNext = false;
        }
        final PurchaseData purchase = bought;
        main.post(new Runnable() {
            @Override
            public void run() {
                List<PurchaseData> list = new ArrayList<PurchaseData>();
                if (purchase != null) {
                    list.add(purchase);
                }
                listener.onPurchasesUpdated(purchase != null ? new IapResult(0, "") : known ? new IapResult(1, "User canceled")
                        : new IapResult(4, "The requested product is not available"), list);
            }
        });
        return new IapResult(0, "");
    }

    /**
     * Only a purchase kept by this client can be consumed; anything else gets code 8 instead of a
     * server check.
     */
    public void consumeAsync(final ConsumeParams params, final ConsumeListener l) {
        final boolean found;
        synchronized (PurchaseClient.class) {
            found = owned.remove(params.getPurchaseData());
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onConsumeResponse(found ? new IapResult(0, "") : new IapResult(8, "Item not owned"), params.getPurchaseData());
            }
        });
    }
}
