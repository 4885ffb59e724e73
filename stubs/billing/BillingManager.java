/*
 * Stand-in for the Google Play store behind the SDK's BillingManager (the Play Billing library is
 * not on Maven Central). Connects at once, answers product details from its catalogue, keeps the
 * purchases it made until they are consumed. Unpaid by default: a purchase screen ends cancelled
 * unless a test's own call approveNextPurchase(state) approved the next one.
 */
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingManager {
    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<String, ProductDetails>();
    private static final List<Purchase> owned = new ArrayList<Purchase>();
    private static int nextState;
    private static int orders;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BillingListener listener;

    public interface BillingListener {
        void onSetupFinished();

        void onPurchasesUpdated(List<Purchase> purchases);

        void onBillingError(BillingResult result);

        void onConsumeFinished(Purchase purchase, BillingResult result);
    }

    /**
     * The activity and base64PublicKey are ignored, and setup reports success on the next
     * main-looper turn without any connection to Google Play.
     */
    public BillingManager(Activity activity, String base64PublicKey, final BillingListener listener) {
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished();
            }
        });
    }

    /** Test hook: a product of the store's catalogue. */
    public static synchronized void addProduct(String productId, String title, long priceAmountMicros, String currency) {
        catalogue.put(productId, new ProductDetails(productId, title, priceAmountMicros, currency));
    }

    /** Test hook: the next purchase screen ends in a purchase in this state (1 purchased, 2 pending). */
    public static synchronized void approveNextPurchase(int purchaseState) {
        nextState = purchaseState;
    }

    /** Test hook: the purchases not consumed yet. */
    public static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<Purchase>(owned);
    }

    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
        nextState = 0;
    }

    public int getBillingClientResponseCode() {
        return 0;
    }

    public void queryProductDetailsAsync(final List<String> productIds, String productType, final ProductDetailsResponseListener l) {
        final List<ProductDetails> found = new ArrayList<ProductDetails>();
        synchronized (BillingManager.class) {
            for (String id : productIds) {
                if (catalogue.containsKey(id)) {
                    found.add(catalogue.get(id));
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onProductDetailsResponse(new BillingResult(0, ""), found);
            }
        });
    }

    public void queryPurchases() {
        final List<Purchase> list = ownedPurchases();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(list);
            }
        });
    }

    public void queryPurchasesAsync(final PurchasesResponseListener l) {
        final List<Purchase> list = ownedPurchases();
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onQueryPurchasesResponse(new BillingResult(0, ""), list);
            }
        });
    }

    public void launchBillingFlow(BillingFlowParams params) {
        final Purchase purchase;
        synchronized (BillingManager.class) {
            String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
            purchase = nextState == 0 ? null : newPurchase(productId, nextState);
            nextState = 0;
            if (purchase != null) {
                owned.add(purchase);
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (purchase == null) {
                    listener.onBillingError(new BillingResult(1, "User canceled"));
                } else {
                    List<Purchase> list = new ArrayList<Purchase>();
                    list.add(purchase);
                    listener.onPurchasesUpdated(list);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase) {
        final boolean found;
        synchronized (BillingManager.class) {
            // only a purchased one is consumed: a pending one is not owned yet
            found = purchase.getPurchaseState() == 1 && owned.remove(purchase);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, new BillingResult(found ? 0 : 8, found ? "" : "Item not owned"));
            }
        });
    }

    public void destroy() {
    }

    private static Purchase newPurchase(String productId, int state) {
        try {
            JSONObject json = new JSONObject().put("orderId", "GPA." + (++orders) + "-" + UUID.randomUUID())
                    .put("productIds", new JSONArray().put(productId)).put("purchaseState", state)
                    .put("purchaseToken", UUID.randomUUID().toString());
            // Purchases get an empty signature here, whereas Google Play signs each purchase's
            // JSON.
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
