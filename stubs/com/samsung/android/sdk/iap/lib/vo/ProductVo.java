/* Stand-in for Samsung IAP's ProductVo: a product of the store's catalogue. */
package com.samsung.android.sdk.iap.lib.vo;

public class ProductVo {
    private final String itemId;
    private final String itemName;
    private final Double itemPrice;
    private final String currencyCode;

    public ProductVo(String itemId, String itemName, Double itemPrice, String currencyCode) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.currencyCode = currencyCode;
    }

    public String getItemId() {
        return itemId;
    }

    public String getType() {
        // Always "item" here, while Samsung's ProductVo reports each product's own type.
        return "item";
    }

    public String getItemName() {
        return itemName;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public String getItemPriceString() {
        return currencyCode + " " + itemPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String toString() {
        return "ProductVo{" + itemId + "}";
    }
}
