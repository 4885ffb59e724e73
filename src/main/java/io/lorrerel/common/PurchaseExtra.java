/*
 * Packs purchase context (unique, server and player id, an etc field and an extra slot) into one
 * "#p&"-delimited string and unpacks it again. The string constructor splits such a string into
 * positional fields, serialize and build join them back, and toJson gives a JSON view of the first
 * four. Every getter maps null to "", so joined output never contains "null". setExtra fills the
 * fifth slot, which getVoidedId reads back.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import org.json.JSONObject;

public class PurchaseExtra {
    private String uniqueId;
    private String serverId;
    private String playerId;
    private String etc;
    private String extra;

    public PurchaseExtra(String uniqueId, String serverId, String playerId, String etc) {
        this.uniqueId = uniqueId;
        this.serverId = serverId;
        this.playerId = playerId;
        this.etc = etc;
    }

    public PurchaseExtra(String sharedData) {
        // Empty input leaves every field null, and the getters then return "".
        if (TextUtils.isEmpty(sharedData)) {
            LorreRelLog.e("sharedData is empty!");
            return;
        }

        try {
            // split drops trailing empties: "u1#p&s1#p&p1" sets three fields, while etc and extra
            // stay null. Items after the fifth are ignored.
            String[] items = sharedData.split("#p&");
            for (int i = 0; i < items.length; i++) {
                switch(i) {
                    case 0:
                        uniqueId= items[i]; break;
                    case 1:
                        serverId= items[i]; break;
                    case 2:
                        playerId= items[i]; break;
                    case 3:
                        etc= items[i]; break;
                    case 4:
                        this.extra = items[i]; break;
                }
            }

            LorreRelLog.d("detached data - " + uniqueId + ", " + serverId + ", " + playerId + ", " + etc + ", " + extra);
        }
        catch(Exception ex) {
            LorreRelLog.e("LorreRelPurchaseExtraBuilder constructor error! -" + sharedData, ex);
        }
    }

    public String serialize() {
        // Only a unique id set gives the bare id, with no delimiters. extra is not checked, so
        // unique id "u1" with extra "v9" serializes as "u1".
        if (!TextUtils.isEmpty(getUniqueId()) && TextUtils.isEmpty(getServerId()) &&
                TextUtils.isEmpty(getPlayerId()) && TextUtils.isEmpty(getEtc())) {
            return getUniqueId();
        }

        try {
            // Otherwise all five slots are joined and empty ones are kept, as in
            // "u1#p&#p&p1#p&#p&". The constructor reads that back into the same fields.
            return TextUtils.join("#p&", new String[] {getUniqueId(), getServerId(), getPlayerId(), getEtc(), getExtra()});
        }
        catch(Exception ex) {
            LorreRelLog.e ("join exception", ex);
        }

        // Builds the same five-slot layout by hand when join throws.
        return getUniqueId() + "#p&" +
               getServerId() + "#p&" +
               getPlayerId() + "#p&" +
               getEtc()      + "#p&" +
               getExtra();
    }

    public String getEtc() {
        	return (etc == null) ? "" : etc;
    }

    public String getPlayerId() {
        	return (playerId == null) ? "" : playerId;
    }

    public String getServerId() {
        	return (serverId == null) ? "" : serverId;
    }

    public String getUniqueId() {
        	return (uniqueId == null) ? "" : uniqueId;
    }

    public String getExtra() {
        return (extra == null) ? "" : extra;
    }

    /** The voided purchase id that setExtra keeps for a voided purchase. */
    public String getVoidedId() {
        return getExtra();
    }

    /** The user data sent with the purchase to the server. */
    public String getExtraData() {
        return toJson();
    }

    public String build() {
        return serialize();
    }

    public PurchaseExtra setExtra(String data) {
        extra = data;
        return this;
    }

    /**
     * extra is left out, so this JSON carries only the first four fields.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("unique_id", getUniqueId());
            jsonObject.put("server_id", getServerId());
            jsonObject.put("player_id", getPlayerId());
            jsonObject.put("etc", getEtc());
        }
        catch(Exception ex) {
            LorreRelLog.e("toJSONString error!", ex);
        }

        return jsonObject.toString();
    }

}
