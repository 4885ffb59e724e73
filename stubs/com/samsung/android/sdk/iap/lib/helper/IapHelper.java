/*
 * Stand-in for Samsung IAP's IapHelper (not on Maven Central): answers product details from its
 * catalogue and keeps the items bought until they are consumed. Unpaid by default: a payment ends
 * cancelled unless a test's own call approveNextPayment() approved the next one.
 */
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;
import java.util.UUID;

public class IapHelper {
    private static final ArrayList<ProductVo> catalogue = new ArrayList<ProductVo>();
    private static final ArrayList<PurchaseVo> owned = new ArrayList<PurchaseVo>();
    private static boolean approveNext;
    private static IapHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper();
        }
        return instance;
    }

    /** Test hook: a product of the store's catalogue. */
    public static synchronized void addProduct(String itemId, String itemName, double price, String currency) {
        catalogue.add(new ProductVo(itemId, itemName, price, currency));
    }

    /** Test hook: the next payment is approved. */
    public static synchronized void approveNextPayment() {
        approveNext = true;
    }

    /** Test hook: the items bought and not consumed yet. */
    public static synchronized ArrayList<PurchaseVo> ownedItems() {
        return new ArrayList<PurchaseVo>(owned);
    }

    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
        approveNext = false;
    }

    /**
     * The mode is ignored in this stub, while Samsung's helper applies it to the calls that
     * follow.
     */
    public void setOperationMode(HelperDefine.OperationMode mode) {
    }

    /**
     * The product ids are ignored and the whole catalogue is returned, while Samsung's helper
     * answers only the comma-separated ids asked for.
     */
    public boolean getProductsDetails(String productIds, final OnGetProductsDetailsListener l) {
        final ArrayList<ProductVo> list;
        synchronized (IapHelper.class) {
            list = new ArrayList<ProductVo>(catalogue);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                // The ErrorVo is null here, unlike Samsung's helper, which passes one holding the
                // result code.
                l.onGetProducts(null, list);
            }
        });
        return true;
    }

    /**
     * The product type is ignored here, while Samsung's helper lists only owned products of that
     * type.
     */
    public boolean getOwnedList(String productType, final OnGetOwnedListListener l) {
        final ArrayList<OwnedProductVo> list = new ArrayList<OwnedProductVo>();
        for (PurchaseVo p : ownedItems()) {
            list.add(new OwnedProductVo(p));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onGetOwnedProducts(null, list);
            }
        });
        return true;
    }

    public boolean startPayment(String itemId, String passThroughParam, final OnPaymentListener l) {
        PurchaseVo bought = null;
        synchronized (IapHelper.class) {
            for (ProductVo product : catalogue) {
                if (approveNext && product.getItemId().equals(itemId)) {
                    bought = new PurchaseVo(itemId, UUID.randomUUID().toString(), product.getItemPrice(), product.getCurrencyCode(), passThroughParam);
                    owned.add(bought);
                }
            }
            approveNext = false;
        }
        final PurchaseVo purchase = bought;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onPayment(purchase != null ? new ErrorVo(HelperDefine.IAP_ERROR_NONE, "")
                        : new ErrorVo(HelperDefine.IAP_PAYMENT_IS_CANCELED, "Payment canceled"), purchase);
            }
        });
        return true;
    }

    public boolean consumePurchasedItems(final String purchaseIds, final OnConsumePurchasedItemsListener l) {
        boolean found = false;
        synchronized (IapHelper.class) {
            for (PurchaseVo p : new ArrayList<PurchaseVo>(owned)) {
                if (p.getPurchaseId().equals(purchaseIds)) {
                    found = owned.remove(p);
                }
            }
        }
        final ArrayList<ConsumeVo> list = new ArrayList<ConsumeVo>();
        if (found) {
            list.add(new ConsumeVo(purchaseIds));
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onConsumePurchasedItems(list.isEmpty() ? new ErrorVo(100, "not owned") : new ErrorVo(HelperDefine.IAP_ERROR_NONE, ""), list);
            }
        });
        return true;
    }
}
