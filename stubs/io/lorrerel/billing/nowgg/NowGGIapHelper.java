/*
 * Stand-in for the SDK's now.gg billing module (NowGGIapHelper, shipped as a separate AAR on top of
 * the now.gg payments SDK, which no registry serves). Sets up at once, answers product details from
 * its catalogue and keeps the purchases it made until they are consumed. Unpaid by default: a
 * purchase ends cancelled unless a test's own call approveNextPurchase() approved the next one.
 */
package io.lorrerel.billing.nowgg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NowGGIapHelper {
    private static final Map<String, Product> catalogue = new LinkedHashMap<String, Product>();
    private static final List<Purchase> owned = new ArrayList<Purchase>();
    private static boolean approveNext;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IapHelperListener listener;

    public interface IapHelperListener {
        default void onSetupFinished(boolean success) {
        }

        default void onProductDetails(List<Product> products) {
        }

        /** 0 purchased, 1 cancelled. */
        default void onPurchaseResult(int responseCode, Purchase purchase) {
        }
    }

    public interface QueryPurchasesListener {
        default void onPurchases(List<Purchase> purchases) {
        }
    }

    public interface ConsumeListener {
        void onConsumed(boolean success);
    }

    public static class Product {
        private final String productId;
        private final String title;
        private final double price;
        private final String currency;

        Product(String productId, String title, double price, String currency) {
            this.productId = productId;
            this.title = title;
            this.price = price;
            this.currency = currency;
        }

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public double getPrice() {
            return price;
        }

        public String getCurrency() {
            return currency;
        }
    }

    public static class Purchase {
        private final String orderId = "NOWGG-" + UUID.randomUUID();
        private final String productId;
        private final String purchaseToken = UUID.randomUUID().toString();

        Purchase(String productId) {
            this.productId = productId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }

        public String getOriginalJson() {
            return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + purchaseToken + "\"}";
        }
    }

    public NowGGIapHelper(Activity activity, String appKey, final IapHelperListener listener) {
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(true);
            }
        });
    }

    /** Test hook: a product of the store's catalogue. */
    public static synchronized void addProduct(String productId, String title, double price, String currency) {
        catalogue.put(productId, new Product(productId, title, price, currency));
    }

    /** Test hook: the next purchase is approved. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Test hook: the purchases not consumed yet. */
    public static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<Purchase>(owned);
    }

    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
        approveNext = false;
    }

    public void initializeProducts(List<String> productIds) {
        final List<Product> found = new ArrayList<Product>();
        synchronized (NowGGIapHelper.class) {
            for (String id : productIds) {
                if (catalogue.containsKey(id)) {
                    found.add(catalogue.get(id));
                }
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetails(found);
            }
        });
    }

    public void purchase(String productId) {
        Purchase bought = null;
        synchronized (NowGGIapHelper.class) {
            if (approveNext && catalogue.containsKey(productId)) {
                bought = new Purchase(productId);
                owned.add(bought);
            }
            approveNext = false;
        }
        final Purchase purchase = bought;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseResult(purchase != null ? 0 : 1, purchase);
            }
        });
    }

    public void queryPurchases(final QueryPurchasesListener l) {
        final List<Purchase> list = ownedPurchases();
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onPurchases(list);
            }
        });
    }

    public void consume(final Purchase purchase, final ConsumeListener l) {
        final boolean found;
        synchronized (NowGGIapHelper.class) {
            found = owned.remove(purchase);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onConsumed(found);
            }
        });
    }

    public void destroy() {
    }
}
