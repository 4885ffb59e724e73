/* Stand-in for the ONE store IAP library's ProductDetail: a product of the store's catalogue. */
package com.gaa.sdk.iap;

public class ProductDetail {
    private final String productId;
    private final String title;
    private final String price;
    private final String priceCurrencyCode;

    /** Made by the store stand-in for each catalogue entry. */
    public ProductDetail(String productId, String title, String price, String priceCurrencyCode) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Always "inapp" here; the library gives each product's own type.
     */
    public String getType() {
        return "inapp";
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String toString() {
        return "ProductDetail{" + productId + "}";
    }
}
