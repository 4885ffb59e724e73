/*
 * Stand-in for the SDK's Huawei billing module (HuaweiIapHelper, shipped as a separate AAR on top of
 * Huawei IAP, which is not on Maven Central). Sets up at once, lists the products of its catalogue
 * and keeps the purchases it made until they are consumed. Unpaid by default: the purchase screen
 * (its result forwarded through handlePurchaseResult) reports a purchase only when a test's own
 * call approveNextPurchase() approved it, and a null purchase otherwise.
 */
package io.lorrerel.billing.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.ProductInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HuaweiIapHelper {
    private static final List<ProductInfo> catalogue = new ArrayList<ProductInfo>();
    private static final List<String> owned = new ArrayList<String>();
    private static boolean approveNext;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IapHelperListener listener;
    private InAppPurchaseData result;
    private boolean screen;

    public interface IapHelperListener {
        void onSetupFinished(boolean isSetupSuccessful);

        void onSetupException(int resultCode, String message);

        void onPurchaseResult(InAppPurchaseData purchaseData);
    }

    public interface IapHelperConsumePurchaseListener {
        void onSuccess(int responseCode, String message);

        void onFailure(PurchaseException ex);

        class PurchaseException extends Exception {
            public PurchaseException(String message) {
                super(message);
            }
        }
    }

    public HuaweiIapHelper(Activity activity, final IapHelperListener listener) {
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(true);
            }
        });
    }

    /** Test hook: a product of the store's catalogue. */
    public static synchronized void addProduct(String productId, String name, String price, String currency) {
        catalogue.add(new ProductInfo(productId, name, price, currency));
    }

    /** Test hook: the next purchase screen ends in a purchase. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Test hook: the purchase tokens not consumed yet. */
    public static synchronized List<String> ownedTokens() {
        return new ArrayList<String>(owned);
    }

    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
        approveNext = false;
    }

    public List getProductList() {
        synchronized (HuaweiIapHelper.class) {
            return new ArrayList<ProductInfo>(catalogue);
        }
    }

    public double getPriceDouble(String price) {
        return Double.parseDouble(price);
    }

    public String getPriceTypeString(int priceType) {
        return priceType == 0 ? "consumable" : "non-consumable";
    }

    /** Opens the purchase screen, its result coming back through handlePurchaseResult; an unknown product reports no purchase. */
    public void purchase(String productId, String payload) {
        synchronized (HuaweiIapHelper.class) {
            result = null;
            screen = false;
            for (ProductInfo info : catalogue) {
                screen |= info.getProductId().equals(productId);
            }
            if (approveNext && screen) {
                try {
                    String token = UUID.randomUUID().toString();
                    result = new InAppPurchaseData(new JSONObject().put("orderId", "HW-" + UUID.randomUUID()).put("productId", productId)
                            .put("purchaseToken", token).put("developerPayload", payload).toString());
                    owned.add(token);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            approveNext = false;
        }
        if (!screen) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchaseResult(null);
                }
            });
        }
    }

    /** The purchase screen's result: the purchase made, or null when it returned without one. */
    public void handlePurchaseResult(Intent data) {
        if (screen) {
            InAppPurchaseData purchase = result;
            result = null;
            screen = false;
            listener.onPurchaseResult(purchase);
        }
    }

    public void consumePurchaseAsync(String productId, String purchaseToken, final IapHelperConsumePurchaseListener l) {
        final boolean found;
        synchronized (HuaweiIapHelper.class) {
            found = owned.remove(purchaseToken);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    l.onSuccess(0, "OK");
                } else {
                    l.onFailure(new IapHelperConsumePurchaseListener.PurchaseException("not owned"));
                }
            }
        });
    }

    public void destroy() {
    }
}
