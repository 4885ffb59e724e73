package io.lorrerel.common;

/**
 * Receives the chat messages of the joined rooms.
 */
public interface LorreRelChatListener {
    /**
     * The message carries its channel, so one listener can serve every joined room.
     */
    void onMessage(LorreRelChatMessage message);
}
