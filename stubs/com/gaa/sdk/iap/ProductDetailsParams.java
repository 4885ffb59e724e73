/* Stand-in for the ONE store IAP library's ProductDetailsParams. */
package com.gaa.sdk.iap;

import java.util.List;

/**
 * The product type is ignored by this stub, while the library's params carry it into the query.
 */
public class ProductDetailsParams {
    private final List<String> productIdList;

    private ProductDetailsParams(List<String> productIdList) {
        this.productIdList = productIdList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getProductIdList() {
        return productIdList;
    }

    public static class Builder {
        private List<String> productIdList;

        public Builder setProductIdList(List<String> productIdList) {
            this.productIdList = productIdList;
            return this;
        }

        public Builder setProductType(String productType) {
            return this;
        }

        public ProductDetailsParams build() {
            return new ProductDetailsParams(productIdList);
        }
    }
}
