/*
 * Queue entry pairing a numeric task id and a name with a JSON payload, all set once at
 * construction. Only the id and payload have getters, which ItemList uses.
 */
package app.queue;

import com.google.gson.JsonObject;

public class QueueItem {
    private final int taskId;
    private final String name;
    private final JsonObject payload;

    public QueueItem(int taskId, String name, JsonObject payload) {
        this.taskId = taskId;
        this.name = name;
        this.payload = payload;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public JsonObject getPayload() {
        return this.payload;
    }
}
