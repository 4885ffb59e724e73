/*
 * Connects the SDK's billing interface to a MyCard payment manager. setAuthCode must be called
 * before purchase, which stores the product id and a PurchaseExtra, sets the billing flag and
 * starts the manager with the sandbox setting and auth code. The host then forwards
 * onActivityResult, where a listener maps the manager's success, failure, lock-failure and cancel
 * callbacks onto the purchase listener, reading the product id and payload that purchase stored.
 * Product details and purchase queries are not supported.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import io.lorrerel.billing.mycard.LorreRelMycardManager;

import java.util.List;

public class MycardBilling implements LorreRelBillingInterface {
    private Activity activity;
    private GraphQLRequest request;
    private LorreRelPurchaseListener listener;
    private LorreRelMycardManager manager;
    private boolean billingEnabled = false;
    private String developerPayload;
    private PurchaseExtra payload;
    private String productId;
    private String authCode;

    public MycardBilling(GraphQLRequest request, Activity activity,
        String developerPayload, LorreRelPurchaseListener listener) {
        // Both the payment SDK class and the manager class must be present; otherwise every field
        // stays null.
        if (!LorreRelUtils.hasClass("tw.com.mycard.paymentsdk.MyCardSDK")
            || !LorreRelUtils.hasClass("io.lorrerel.billing.mycard.LorreRelMycardManager")) {
            LorreRelLog.w("Not found Mycard library. Did you import AAR?");
            LorreRel.getInstance()
                .safetyToast("Not found Mycard library. Did you import a billing-mycard.arr file?");
            return;
        }

        Context context = LorreRel.getInstance().getApplicationContext();
        if (context == null) {
            LorreRelLog.e("LorreRel SDK not initialized");
            // Reported as error 1 before any field is set, so the manager also stays null.
            listener.onFailure(new LorreRelError(1, "LorreRel SDK not initialized"));
            return;
        }
        Log.i("version", "LorreRelMycard : "+context.getResources().getString(ResourceIds.lorrerel_mycard_version));

        this.request = request;
        this.developerPayload = developerPayload;
        this.activity = activity;
        this.listener = listener;
        this.manager = new LorreRelMycardManager();
    }

    @Override
    public void queryPurchases() {
        LorreRelLog.i("Mycard is not support");
    }

    @Override
    public LorreRelPurchaseDetailList getDetails() {
        LorreRelLog.i("Mycard is not support");
        return null;
    }

    @Override
    public void getDetailsAsync(LorreRelListener listener) {
        LorreRelLog.d("queryDetails");
        // A null listener is only logged, since there is nowhere to send the failure.
        if (listener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }

        // Always fails with -90, because no product list is available here.
        listener
            .onFailure(new LorreRelError(-90, "Mycard is not support"));
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        // The manager is null when the constructor returned early.
        if (this.manager == null) {
            LorreRelLog.e("onActivityResult - managet is null.");
            return;
        }

        LorreRelMycardManager.PurchaseResultListener purchase = new LorreRelMycardManager.PurchaseResultListener() {
            @Override
            public void onSuccess(String orderId, String productId, String storeUnitId,
                double argPrice, String currency, String transactionKey, int resultCode,
                String zeroPercentInstallments, String cardAcquirer) {
                // Replaces the callback's product id with the one stored by purchase, so purchase
                // must run before the result arrives.
                productId = MycardBilling.this.productId;
                double price = 0.0;
                // Currency is fixed to TWD. argPrice goes in the fifth argument and 0.0 in the
                // ninth, the slots where the Huawei binding passes -1.0 and the looked-up price.
                String currencycode = "TWD";
                listener.onSuccess(orderId, productId, "", productId,
                    argPrice, "NA", payload.getPlayerId(), currencycode, price,
                    payload.getServerId());
            }

            @Override
            public void onFailure(String orderId, String productId, int resultCode,
                String transactionKey, String storeUnitId, String user) {
                LorreRelLog.e("LorreRelMycard : mycard failed : " + orderId);
                // Failure and lock failure both use 5009 and differ only in the message text,
                // which includes the store unit id.
                listener.onFailure(
                    new LorreRelError(5009, "mycard purchase failed - "+ storeUnitId));
            }

            @Override
            public void onLockFailure(String storeUnitId, String user, String transactionKey) {
                LorreRelLog.e("LorreRelMycard : mycard lock failed : " + storeUnitId);
                listener.onFailure(
                    new LorreRelError(5009, "mycard lock failed - " + storeUnitId));
            }

            @Override
            public void onCancel(String orderId, String storeUnitId) {
                listener.onCancel();

            }
        };

        // The manager inspects the request code, result code and intent, and reports the outcome
        // through the callbacks above.
        manager.isPurchaseSuccessfully(request, response, data, purchase);
    }

    @Override
    public void onDestroy() {
        // Only clears the flag; the manager and the stored payload are kept.
        billingEnabled = false;
    }

    @Override
    public void purchase(String productId, String serverId, String playerId, String projectId, String userData) {

        if (this.request == null) {
            if (this.listener != null) {
                this.listener.onFailure(new LorreRelError(5000, "request is null."));
            }
            return;
        }

        this.productId = productId;
        // Set before the auth code check, so the flag stays true even when 5008 is reported below.
        this.billingEnabled = true;
        this.payload = new PurchaseExtra(serverId, playerId, projectId, userData);

        if (!TextUtils.isEmpty(this.authCode)) {
            // Starts the payment flow on the activity; the outcome comes back through
            // onActivityResult.
            this.manager.start(this.activity, LorreRel.getInstance().isSandbox(), this.authCode);
        }
        else {
            if (this.listener != null) {
                this.listener.onFailure(new LorreRelError(5008, "AuthCode is required."));
            }
        }
    }

    @Override
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public boolean isBilling() {
        // True from purchase until onDestroy or setBilling(false).
        return billingEnabled;
    }

    @Override
    public void setBilling(boolean billing) {
        this.billingEnabled = billing;
    }

    @Override
    public void purchaseVoided(String productId, String orderNo) {

    }

    @Override
    public void setPurchaseVoidedListener(LorreRelPurchaseListener listener) {

    }
}
