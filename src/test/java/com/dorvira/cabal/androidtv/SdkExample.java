/*
 * Runs the game's SDK calls against local platform, log and chat servers and prints each answer.
 * The server URLs are set as system properties before any SDK call. Each step then waits on the
 * main looper with waitFor, and listener results come back through the shared result field via
 * answer(). Setup must report isReady before login, and the project's chat flag is set on the
 * server before chat is used. result is reset to null before each step whose answer is awaited, so
 * an earlier answer is not read twice.
 */
package com.dorvira.cabal.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAgreeBuilder;
import io.lorrerel.common.LorreRelAgreeInfo;
import io.lorrerel.common.LorreRelChat;
import io.lorrerel.common.LorreRelChatListener;
import io.lorrerel.common.LorreRelChatMessage;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import collector.LogCollector;
import chatserver.ChatServer;
import platformserver.PlatformServer;

/**
 * The game's part with the SDK under Robolectric: sets it up on the game's activity, signs in as a
 * guest, chats in a lobby, shows the agreement dialog, buys nothing and logs out, printing each
 * step. Run with the README's SDK example command.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    /**
     * Written by every listener and polled by the test thread, hence volatile; null means no
     * answer yet.
     */
    private volatile String result;

    @Test
    public void example() throws Exception {
        PlatformServer server = new PlatformServer(0);
        System.setProperty("lorrerel.server_url", server.url());
        System.setProperty("lorrerel.dash_url", server.url());
        final LogCollector collector = new LogCollector(0);
        System.setProperty("nelo.collector.url", collector.url());
        System.out.println("[device] platform server at " + server.url() + ", log collector at " + collector.url());
        ChatServer chat = new ChatServer();
        System.setProperty("lorrerel.chat_url", chat.url());
        System.out.println("[device] chat server at " + chat.url());
        Activity game = Robolectric.buildActivity(CabalActivity.class).setup().get();
        // Gives the device a fixed ANDROID_ID before the SDK is set up on the game activity.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "example-tv");

        LorreRel.getInstance().setup(game);
        waitFor(new Check() {
            public boolean done() { return LorreRel.getInstance().isReady(); }
        });
        System.out.println("[sdk] set up: project " + LorreRel.getInstance().getProjectId() + ", store " + LorreRel.getInstance().getStore());
        waitFor(new Check() {
            // Waits until the collector has at least one entry, which the get(0) below relies on.
            public boolean done() { return !collector.entries().isEmpty(); }
        });
        System.out.println("[sdk] logger sent: " + collector.entries().get(0).optString("body"));
        // Turns on chat in the server's record for the project id the SDK reported.
        server.project(LorreRel.getInstance().getProjectId()).put("chat", true);

        LorreRelChannel.getInstance().login(game, LorreRelChannelType.GUEST, new LorreRelChannelListener<LorreRelUserInfo>() {
            public void onSuccess(LorreRelUserInfo info) { result = "signed in as member " + info.getMemberid() + " with a token of " + info.getToken().length() + " characters"; }
            public void onCancel() { result = "cancelled"; }
            public void onFailure(LorreRelError error) { result = "failed: " + error.getMessage(); }
        });
        // result is still null at this point, since nothing has written it yet.
        System.out.println("[sdk] guest login: " + answer());
        System.out.println("[sdk] last login type " + LorreRelChannel.getInstance().getLastLoginType() + ", linked " + LorreRelChannel.getInstance().getLinkedList());

        LorreRelChat.getInstance().setListener(new LorreRelChatListener() {
            public void onMessage(LorreRelChatMessage message) { result = "received \"" + message.getMessage() + "\" in " + message.getChannel(); }
        });
        // join is retried on every poll until it returns true or the 10 seconds pass.
        waitFor(new Check() {
            public boolean done() { return LorreRelChat.getInstance().join("lobby-1"); }
        });
        // Cleared so answer() waits for the echoed chat message rather than returning the login
        // result.
        result = null;
        System.out.println("[chat] joined lobby-1, sends \"hello from the game\"");
        LorreRelChat.getInstance().send(new LorreRelChatMessage("lobby-1", "hello from the game"));
        System.out.println("[chat] " + answer());
        LorreRelChat.getInstance().leave("lobby-1");
        LorreRelChat.getInstance().stop();

        LorreRel.getInstance().showAgreeDialog(game, new LorreRelAgreeBuilder(), new LorreRelListener<LorreRelAgreeInfo>() {
            public void onSuccess(LorreRelAgreeInfo info) { result = "agreed " + info; }
            public void onFailure(LorreRelError error) { result = "failed: " + error.getMessage(); }
        });
        // The dialog appears through posted work, so the loop pumps the main looper until it
        // shows.
        waitFor(new Check() {
            public boolean done() { return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        System.out.println("[dialog] " + dialog.getClass().getSimpleName() + " shows:" + texts);
        System.out.println("[game] the player checks \"I agree to all\" and presses \"Start the game\"");
        result = null;
        // find matches exact text in depth-first order and returns null if no view has that text.
        // The checkbox is found by its label because it is a TextView.
        find(dialog.getWindow().getDecorView(), "I agree to all").performClick();
        find(dialog.getWindow().getDecorView(), "Start the game").performClick();
        System.out.println("[dialog] " + answer());

        System.out.println("[game] buys nothing");

        result = null;
        LorreRelChannel.getInstance().logout(game, new LorreRelCommonListener() {
            public void onSuccess() { result = "logged out"; }
            public void onFailure(LorreRelError error) { result = "failed: " + error.getMessage(); }
        });
        System.out.println("[sdk] logout: " + answer());
        // The servers are stopped only when every step above succeeded.
        server.stop();
        collector.stop();
        chat.stop();
    }

    /**
     * Walks the tree depth-first and adds each visible, non-empty TextView's text on its own
     * indented line. Only the view's own visibility is checked, so text inside a hidden parent
     * still counts.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.append("\n    ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        // contentEquals compares character by character, so styled text matches as well as plain
        // strings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns null if no listener answers within waitFor's 10 seconds.
     */
    private String answer() {
        waitFor(new Check() {
            public boolean done() { return result != null; }
        });
        return result;
    }

    interface Check {
        boolean done();
    }

    private static void waitFor(Check check) {
        // The 10-second deadline ends the loop silently, and each caller decides what a missing
        // result means.
        long end = System.currentTimeMillis() + 10000;
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Rethrown unchecked because waitFor declares no exceptions.
                throw new AssertionError(e);
            }
        }
    }
}
