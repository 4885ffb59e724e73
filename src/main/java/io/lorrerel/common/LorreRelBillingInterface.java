package io.lorrerel.common;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Billing operations that a store-specific implementation must provide.
 */
public interface LorreRelBillingInterface {

    boolean isBilling();

    void setAuthCode(String authCode);

    void getDetailsAsync(@NonNull LorreRelListener listener);

    /**
     * @param productId 결제 아이템 아이디
     */
    void purchase(@NonNull String productId, String orderId, String productName, String price, String payLoad);

    /**
     * 결제 조회
     */
    LorreRelPurchaseDetailList getDetails();

    /**
     * 결제 무효 처리
     */
    void purchaseVoided(@NonNull String receipt, @NonNull String productId);

    /**
     * 결제 무효 결과 받는 리스너
     */
    void setPurchaseVoidedListener(@NonNull LorreRelPurchaseListener listener);

    /**
     * Must be forwarded from the host Activity so purchase flows started there can finish.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Called when the host is destroyed so the implementation can release its resources.
     */
    void onDestroy();

    /**
     * 결제 정보 조회
     */
    void queryPurchases();

    void setBilling(boolean active);
}
