/*
 * Builds a JSON array of achievement id and unlocked-flag pairs that can be returned as one
 * string.
 */
package io.lorrerel.channel.google.playgame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAchievementInfo {

    private JSONArray data;

    public LorreRelAchievementInfo() {
        data = new JSONArray();
    }

    public void add(String id, boolean unlocked) {
        try {
            JSONObject o = new JSONObject();
            o.put("id", id);
            o.put("unlocked", unlocked);
            data.put(o);

        } catch (JSONException exc) {
            exc.printStackTrace();

        }
    }

    /**
     * Yields, e.g., [{"id":"a1","unlocked":true}]; with nothing added it is "[]".
     */
    public String toJSONString() {
        return data.toString();
    }
}
