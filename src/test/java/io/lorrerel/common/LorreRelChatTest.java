/*
 * Runs the chat client end to end against a local ChatServer. startChat points the SDK at it
 * through the LorreRel.CHAT_URL system property before setup, and the test turns chat on for the
 * project and signs in as a guest. It then joins, sends, gets its own message back through the
 * listener, leaves and stops. Each step is awaited on a server-side count, because the client
 * works on its own threads. stopChat stops the client, clears the property and shuts the server
 * down, so later tests start without them.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import chatserver.ChatServer;

/** Chat after sign-in, against the Socket.IO chat server stand-in the chat setting names. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelChatTest extends PushChatTestSupport {
    private ChatServer chat;
    private final LorreRelChat lorreRelChat = LorreRelChat.getInstance();

    @Before
    public void startChat() throws Exception {
        chat = new ChatServer();
        // The property is set before setup, so setup runs with the chat server's address already
        // in place.
        System.setProperty(LorreRel.CHAT_URL, chat.url());
        lorreRel.setup(activity);
    }

    @After
    public void stopChat() {
        lorreRelChat.stop();
        System.clearProperty(LorreRel.CHAT_URL);
        chat.stop();
    }

    @Test
    public void joinSendReceiveLeaveAndStopAfterSignInWithChatOn() throws Exception {
        server.project(lorreRel.getProjectId()).put("chat", true);
        // A copy-on-write list is used because onMessage can be called on a client thread while
        // the test thread reads the list.
        final List<LorreRelChatMessage> received = new CopyOnWriteArrayList<LorreRelChatMessage>();
        lorreRelChat.setListener(new LorreRelChatListener() {
            @Override
            public void onMessage(LorreRelChatMessage message) {
                received.add(message);
            }
        });
        guestLogin();
        // join sits inside the condition, so it is retried until it returns true rather than
        // asserted once.
        await("joined", new Condition() {
            public boolean met() { return lorreRelChat.join("guild-7"); }
        });
        await("in the channel", new Condition() {
            public boolean met() { return chat.members("guild-7") == 1; }
        });
        // names must be 4 to 256 letters, digits, '-' or '_'
        assertFalse(lorreRelChat.join("ab"));
        // The space makes this name fail the rule above, just as the two-character name does.
        assertFalse(lorreRelChat.join("room 1"));

        assertTrue(lorreRelChat.send(new LorreRelChatMessage("guild-7", "raid at nine")));
        await("message back", new Condition() {
            public boolean met() { return !received.isEmpty(); }
        });
        assertEquals("guild-7", received.get(0).getChannel());
        assertEquals("raid at nine", received.get(0).getMessage());

        assertTrue(lorreRelChat.leave("guild-7"));
        await("left", new Condition() {
            public boolean met() { return chat.members("guild-7") == 0; }
        });
        lorreRelChat.stop();
        await("disconnected", new Condition() {
            public boolean met() { return chat.clients() == 0; }
        });
        // Once the client is stopped and disconnected, send returns false.
        assertFalse(lorreRelChat.send(new LorreRelChatMessage("guild-7", "late")));
    }
}
