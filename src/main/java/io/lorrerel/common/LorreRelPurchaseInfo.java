/*
 * Carries one purchase result and turns it into a JSON string or a debug string. uniqueId,
 * signature and originalJSONData are set only by the constructor and have no setters. The other
 * fields start as "" (price as "0") and are filled in later through setters.
 */
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelPurchaseInfo {

    private String adjustKey = "";
    private String price = "0";
    private String productId = "";
    private String currency = "";
    private String orderId = "";
    private String productName = "";
    private String lorrerelOrderId = "";
    /**
     * Unlike the other fields, this one defaults to null. org.json drops a key whose put value is
     * null, so toJSONString leaves out uniqueId while it is null; the same holds for any field set
     * to null.
     */
    private String uniqueId = null;
    private String serverId = "";
    private String playerId = "";
    private String etc = "";
    private String signature = "";
    private String originalJSONData = "";
    public LorreRelPurchaseInfo(String uniqueId, String signature, String originalJSONData) {
        this.uniqueId = uniqueId;
        this.signature = signature;
        this.originalJSONData = originalJSONData;
    }
    public String getAdjustKey() {
        return adjustKey;
    }
    public void setAdjustKey(String adjustKey) {
        this.adjustKey = adjustKey;
    }
    public String getPrice() {
        return price;
    }
    /**
     * The setters for price, productId, currency, orderId and productName return this so calls can
     * be chained; the rest return void and must be separate statements.
     */
    public LorreRelPurchaseInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getProductId() {
        return productId;
    }
    public LorreRelPurchaseInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }
    public String getCurrency() {
        return currency;
    }
    public LorreRelPurchaseInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }
    public LorreRelPurchaseInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
    public String getProductName() {
        return productName;
    }
    public LorreRelPurchaseInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }
    public String getLorrerelOrderId() {
        return lorrerelOrderId;
    }
    public void setLorrerelOrderId(String lorrerelOrderId) {
        this.lorrerelOrderId = lorrerelOrderId;
    }

    public String getServerId() {
        return serverId;
    }
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getPlayerId() {
        return playerId;
    }
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getEtc() {
        return etc;
    }
    public void setEtc(String etc) {
        this.etc = etc;
    }

    public String getSignature() {
        return signature;
    }

    public String getOriginalJSONData() {
        return originalJSONData;
    }

    public String getUniqueId() {
        return uniqueId;
    }
    /**
     * Writes all thirteen fields under their own names into one JSON object; if a put throws, the
     * error is logged and the fields added before it are still returned.
     */
    public String toJSONString() {
        JSONObject ret = new JSONObject();

        try {
            ret.put("orderId", orderId);
            ret.put("productId", productId);

            ret.put("signature", signature);
            ret.put("uniqueId", uniqueId);
            ret.put("originalJSONData", originalJSONData);

            ret.put("price", price);
            ret.put("currency", currency);
            ret.put("productName", productName);
            ret.put("adjustKey", adjustKey);
            ret.put("lorrerelOrderId", lorrerelOrderId);
            ret.put("serverId",  serverId);
            ret.put("playerId",  playerId);
            ret.put("etc",  etc);

        } catch (JSONException e) {
            LorreRelLog.e("NBillingResult toJSONString fail!", e);
        }

        return ret.toString();
    }

    /**
     * The debug string lists every field in declaration order, including signature and the full
     * originalJSONData.
     */
    @Override
    public String toString() {
        return "LorreRelPurchaseInfo{" +
                "adjustKey='" + adjustKey + '\'' +
                ", price='" + price + '\'' +
                ", productId='" + productId + '\'' +
                ", currency='" + currency + '\'' +
                ", orderId='" + orderId + '\'' +
                ", productName='" + productName + '\'' +
                ", lorrerelOrderId='" + lorrerelOrderId + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", playerId='" + playerId + '\'' +
                ", etc='" + etc + '\'' +
                ", signature='" + signature + '\'' +
                ", originalJSONData='" + originalJSONData + '\'' +
                '}';
    }
}
