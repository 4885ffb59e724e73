/*
 * Stand-in for the SDK's MyCard billing module (LorreRelMycardManager, shipped as a separate AAR on
 * top of the MyCard payment SDK, which no registry serves). start() opens the payment screen; its
 * result, forwarded through onActivityResult, is read by isPurchaseSuccessfully. Unpaid by default:
 * the payment ends cancelled unless a test's own call approveNextPayment(...) approved the next one.
 */
package io.lorrerel.billing.mycard;

import android.app.Activity;
import android.content.Intent;

import java.util.UUID;

public class LorreRelMycardManager {
    private static double approvedPrice;
    private static String approvedCurrency;
    private String result;
    private double price;
    private String currency;

    public interface PurchaseResultListener {
        void onSuccess(String orderId, String productId, String storeUnitId, double price, String currency, String transactionKey,
                       int resultCode, String zeroPercentInstallments, String cardAcquirer);

        void onFailure(String orderId, String productId, int resultCode, String transactionKey, String storeUnitId, String user);

        void onLockFailure(String storeUnitId, String user, String transactionKey);

        void onCancel(String orderId, String storeUnitId);
    }

    /** Test hook: the next payment is approved and pays this amount. */
    public static synchronized void approveNextPayment(double price, String currency) {
        approvedPrice = price;
        approvedCurrency = currency;
    }

    public static synchronized void reset() {
        approvedCurrency = null;
    }

    public void start(Activity activity, boolean sandbox, String authCode) {
        synchronized (LorreRelMycardManager.class) {
            result = approvedCurrency != null ? "MC-" + UUID.randomUUID() : null;
            price = approvedPrice;
            currency = approvedCurrency;
            approvedCurrency = null;
        }
    }

    public void isPurchaseSuccessfully(int requestCode, int resultCode, Intent data, PurchaseResultListener listener) {
        String orderId = result;
        result = null;
        if (orderId != null) {
            listener.onSuccess(orderId, "", "", price, currency, UUID.randomUUID().toString(), 1, "", "");
        } else {
            listener.onCancel("", "");
        }
    }
}
