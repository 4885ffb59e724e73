/*
 * List of queue items that can render its task ids as a comma-separated string and its payloads as
 * a JSON array.
 */
package app.queue;

import com.google.gson.JsonArray;

import java.util.ArrayList;

public class ItemList extends ArrayList<QueueItem> {
    public String joinIds() {
        if (this.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (QueueItem item : this) {
            sb.append(item.getTaskId());
            sb.append(',');
        }
        // Drops the trailing comma: ids 3 and 7 give "3,7".
        return sb.substring(0, sb.length() - 1);
    }

    public JsonArray toJsonArray() {
        JsonArray array = new JsonArray();
        for (QueueItem item : this) {
            array.add(item.getPayload());
        }
        return array;
    }
}
