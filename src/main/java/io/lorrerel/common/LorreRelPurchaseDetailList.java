/*
 * Holds a list of store product entries and turns them into a JSON array string.
 * ChargeItem.toString and toJSONString both read the store type from a string resource. For
 * StoreType.ONE, price_with_currency puts the currency symbol before price; otherwise that field
 * repeats price unchanged. Both return null before the SDK has an application context.
 */
package io.lorrerel.common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelPurchaseDetailList extends ArrayList<LorreRelPurchaseDetailList.ChargeItem> {

    /**
     * The three constructors fill different price fields. The first sets micros and description,
     * the second sets priceAmount and keeps description as "", and the third leaves both amounts
     * at 0 and description as "". Fields are set only by constructors.
     */
    public static class ChargeItem {
        private String productId;
        private String type;
        private String price;
        /**
         * Both amounts default to 0 when a constructor leaves them unset, and come out as "0.0" in
         * JSON.
         */
        private double priceAmountMicros = 0f;
        private double priceAmount = 0f;
        private String priceCurrencyCode;
        private String title;
        private String description = "";

        public ChargeItem(String productId, String type, String price, double priceAmountMicros, String priceCurrencyCode, String title, String description) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.title = title;
            this.description = description;
        }

        public ChargeItem(String productId, String type, String price, double priceAmount, String priceCurrencyCode, String title) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.priceAmount = priceAmount;
            this.priceCurrencyCode = priceCurrencyCode;
            this.title = title;
        }

        public ChargeItem(String productId, String type, String price, String title, String priceCurrencyCode) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.title = title;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public double getPriceAmount() {
            return priceAmount;
        }

        public double getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String toString() {

            // Returns null rather than a string when the SDK has no application context yet.
            if(LorreRel.getInstance().getApplicationContext() == null){

                LorreRelLog.e("LorreRel SDK not initialized");
                return null;
            }

            // If reading or parsing the store type throws, sType stays NONE and the plain branch
            // is used.
            StoreType sType = StoreType.NONE;
            try {
                String type = LorreRel.getInstance().getApplicationContext().getResources().getString(LorreRelStringIds.storeType);
                sType = StoreType.fromName(type);
            } catch (Exception e) {
                LorreRelLog.e("toString store type fail!", e);
            }

            if (sType != StoreType.ONE) {

                return "NChargeItem{" +
                        "productId='" + productId + '\'' +
                        ", type='" + type + '\'' +
                        ", price='" + price + '\'' +
                        ", price_with_currency='" + price + '\'' +
                        ", price_amount_micros=" + priceAmountMicros +
                        ", price_amount=" + priceAmount +
                        ", price_currency_code='" + priceCurrencyCode + '\'' +
                        ", title='" + title + '\'' +
                        ", description='" + description + '\'' +
                        '}';
            } else {

                // The symbol depends on the default locale; for example, USD gives "$" in a US
                // locale, so price "4.99" becomes "$4.99". Currency.getInstance throws for a null
                // or unknown ISO 4217 code.
                String symbol = Currency.getInstance(priceCurrencyCode).getSymbol();

                return "NChargeItem{" +
                        "productId='" + productId + '\'' +
                        ", type='" + type + '\'' +
                        ", price='" + price + '\'' +
                        ", price_with_currency='" + symbol + price + '\'' +
                        ", price_amount_micros=" + priceAmountMicros +
                        ", price_amount=" + priceAmount +
                        ", price_currency_code='" + priceCurrencyCode + '\'' +
                        ", title='" + title + '\'' +
                        ", description='" + description + '\'' +
                        '}';

            }
        }
    }

    /**
     * Builds a JSON array with one object per item, in list order, using the same store type rule
     * as ChargeItem.toString. An item whose put throws JSONException is logged and left out, while
     * the rest are still added.
     */
    public String toJSONString() {
        if(LorreRel.getInstance().getApplicationContext() == null){

            LorreRelLog.e("LorreRel SDK not initialized");
            return null;
        }

        StoreType sType = StoreType.NONE;
        try {
            String type = LorreRel.getInstance().getApplicationContext().getResources().getString(LorreRelStringIds.storeType);
            sType = StoreType.fromName(type);
        } catch (Exception e) {
            LorreRelLog.e("toJSONString store type fail!", e);
        }

        JSONArray ret = new JSONArray();

        if (sType != StoreType.ONE) {

            for (ChargeItem item : this) {
                try {
                    JSONObject billingCategroyItem = new JSONObject();

                    billingCategroyItem.put("productId", item.getProductId());
                    billingCategroyItem.put("type", item.getType());
                    billingCategroyItem.put("price", item.getPrice());
                    billingCategroyItem.put("price_with_currency", item.getPrice());
                    // Double.toString switches to exponent form at 10^7, and
                    // BigDecimal.toPlainString turns that back into plain digits: 19900000.0
                    // micros becomes "1.99E7" and then "19900000", while 4.99 stays "4.99".
                    billingCategroyItem.put("price_amount", new BigDecimal(Double.toString(item.getPriceAmount())).toPlainString());
                    billingCategroyItem.put("price_amount_micros", new BigDecimal(Double.toString(item.getPriceAmountMicros())).toPlainString());
                    billingCategroyItem.put("price_currency_code", item.getPriceCurrencyCode());


                    billingCategroyItem.put("title", item.getTitle());
                    billingCategroyItem.put("description", item.getDescription());
                    ret.put(billingCategroyItem);
                } catch (JSONException e) {
                    LorreRelLog.e("billingdetail toJSONString fail!", e);
                }
            }
        } else {

            for (ChargeItem item : this) {
                try {

                    JSONObject billingCategroyItem = new JSONObject();
                    // Runs before any put and sits outside the JSONException catch, so an
                    // exception from Currency.getInstance leaves the method rather than skipping
                    // the item.
                    String symbol = Currency.getInstance(item.getPriceCurrencyCode()).getSymbol();

                    billingCategroyItem.put("productId", item.getProductId());
                    billingCategroyItem.put("type", item.getType());
                    billingCategroyItem.put("price", item.getPrice());

                    billingCategroyItem.put("price_with_currency", symbol + item.getPrice());
                    billingCategroyItem.put("price_amount", new BigDecimal(Double.toString(item.getPriceAmount())).toPlainString());
                    billingCategroyItem.put("price_amount_micros", new BigDecimal(Double.toString(item.getPriceAmountMicros())).toPlainString());
                    billingCategroyItem.put("price_currency_code", item.getPriceCurrencyCode());
                    billingCategroyItem.put("title", item.getTitle());
                    billingCategroyItem.put("description", item.getDescription());

                    ret.put(billingCategroyItem);
                } catch (JSONException e) {
                    LorreRelLog.e("billingdetail toJSONString fail!", e);
                }
            }
        }

        return ret.toString();
    }
}
