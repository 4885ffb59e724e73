package io.lorrerel.common;

/**
 * One chat message, sent and received as JSON through Gson.
 */
public class LorreRelChatMessage {
    /**
     * Gson maps JSON keys to these field names, so renaming a field changes the wire format.
     */
    private String channel;
    private String message;

    public LorreRelChatMessage(String channel, String message) {
        this.channel = channel;
        this.message = message;
    }

    public String getChannel() {
        return channel;
    }

    public String getMessage() {
        return message;
    }
}
