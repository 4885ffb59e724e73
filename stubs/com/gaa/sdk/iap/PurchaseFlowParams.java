/* Stand-in for the ONE store IAP library's PurchaseFlowParams. */
package com.gaa.sdk.iap;

public class PurchaseFlowParams {
    private final String productId;
    private final String developerPayload;

    private PurchaseFlowParams(String productId, String developerPayload) {
        this.productId = productId;
        this.developerPayload = developerPayload;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getProductId() {
        return productId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public static class Builder {
        private String productId;
        private String developerPayload;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * This setter and the product-name, game-user-id and promotion setters below keep nothing
         * in this stub, though the library passes them on.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public Builder setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setGameUserId(String gameUserId) {
            return this;
        }

        public Builder setPromotionApplicable(boolean promotionApplicable) {
            return this;
        }

        public PurchaseFlowParams build() {
            return new PurchaseFlowParams(productId, developerPayload);
        }
    }
}
