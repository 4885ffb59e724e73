/* Stand-in for Huawei IAP's ProductInfo: a product of the store's catalogue. */
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final String productName;
    private final String price;
    private final String currency;

    public ProductInfo(String productId, String productName, String price, String currency) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /** 0 consumable. */
    public int getPriceType() {
        // Always 0 here, while Huawei's ProductInfo reports each product's own type.
        return 0;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "ProductInfo{" + productId + "}";
    }
}
