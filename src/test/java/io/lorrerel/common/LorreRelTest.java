/*
 * Exercises the SDK through LorreRel and LorreRelChannel the way a game calls them. setUp starts a
 * PlatformServer and a LogCollector and points the SDK at them through system properties. It also
 * gives the Robolectric device an Android id and an advertising id, then runs setup on a fresh
 * activity. Each asynchronous call reports to an Answer, which accepts one callback only and lets
 * await idle the main looper until it arrives, so every test reads as call, expect, assert.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import com.navercorp.nelo2.android.NeloLogManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import collector.LogCollector;
import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import platformserver.PlatformServer;

/** The SDK's jobs through the facade, as the game calls them, against the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelTest {
    private PlatformServer server;
    private LogCollector collector;
    private Activity activity;
    private LorreRel lorreRel;

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer(0);
        collector = new LogCollector(0);
        System.setProperty(LorreRel.SERVER_URL, server.url());
        System.setProperty("nelo.collector.url", collector.url());
        // Empties the log manager's instance map before setup, so instances left by earlier tests
        // do not carry over into the readiness check.
        NeloLogManager.getInstances().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These secure settings give the device a fixed Android id and advertising id; the guest
        // test later finds ad-1 stored on the member.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-1");
        Settings.Secure.putString(activity.getContentResolver(), "advertising_id", "ad-1");
        lorreRel = LorreRel.getInstance();
        lorreRel.setup(activity);
    }

    @After
    public void tearDown() {
        System.clearProperty(LorreRel.SERVER_URL);
        System.clearProperty("nelo.collector.url");
        server.stop();
        collector.stop();
    }

    /** Idles the main looper until done says so (the client's threads post there). */
    private static void await(Waiter waiter) {
        // Polls for at most ten seconds with a 5 ms sleep between rounds. Each round idles the
        // main looper, running the callbacks the client's threads posted there.
        long end = System.currentTimeMillis() + 10000;
        while (!waiter.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A timeout fails with "no answer" instead of returning quietly.
        assertTrue("no answer", waiter.done());
    }

    interface Waiter {
        boolean done();
    }

    /** Records the one answer a listener gets. */
    static class Answer implements LorreRelChannelListener<LorreRelUserInfo>, LorreRelCommonListener, LorreRelAppStatusResultListener, Waiter {
        volatile String kind;
        volatile Object value;

        private void answer(String kind, Object value) {
            // A second callback on the same Answer fails the test, so each listener may be
            // answered only once.
            assertNull("second answer " + kind, this.kind);
            this.kind = kind;
            this.value = value;
        }

        public void onSuccess(LorreRelUserInfo userInfo) { answer("success", userInfo); }
        public void onSuccess() { answer("success", null); }
        public void onCancel() { answer("cancel", null); }
        public void onFailure(LorreRelError error) { answer("failure", error); }
        public void onMainternance(LorreRelAppStatus status) { answer("maintenance", status); }
        public void onNeedUpdate(LorreRelAppStatus status) { answer("update", status); }
        public boolean done() { return kind != null; }

        Answer expect(String expected) {
            await(this);
            // The received value is the assertion message, so a wrong kind shows the error or
            // status that came instead.
            assertEquals(String.valueOf(value), expected, kind);
            return this;
        }
    }

    private LorreRelUserInfo guestLogin() {
        Answer answer = new Answer();
        LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, answer);
        return (LorreRelUserInfo) answer.expect("success").value;
    }

    private String pref(String key) {
        // Reads the SDK's common preference file, returning an empty string for a missing key.
        return LorreRelSharedPref.get(activity, "name_gamepotcommon", key, "");
    }

    @Test
    public void setupMakesTheSdkReadyAndStartsTheLogger() throws Exception {
        await(new Waiter() {
            public boolean done() { return lorreRel.isReady(); }
        });
        assertEquals("cabal-androidtv", lorreRel.getProjectId());
        assertEquals(StoreType.GOOGLE, lorreRel.getStore());
        assertTrue(NeloLogManager.isInitialized());
        await(new Waiter() {
            public boolean done() { return !collector.entries().isEmpty(); }
        });
        // The first entry the collector receives is expected to carry SessionCreated in its body.
        assertTrue(collector.entries().get(0).optString("body").contains("SessionCreated"));
    }

    @Test
    public void guestSignsInFirstTimeThenAgainOnTheSameDevice() throws Exception {
        final LorreRelUserInfo first = guestLogin();
        assertFalse(first.getToken().isEmpty());
        assertEquals(lorreRel.getToken(), first.getToken());
        assertEquals(first.getMemberid(), pref("key_guestmemberid"));
        assertEquals("guest", pref("key_lastlogintype"));
        // Device details can reach the server after sign-in has already answered, so the test
        // waits for adid and model to appear on the member.
        await(new Waiter() {
            public boolean done() {
                JSONObject member = server.member(first.getMemberid());
                return member.has("adid") && member.has("model");
            }
        });
        JSONObject member = server.member(first.getMemberid());
        assertEquals("ad-1", member.getString("adid"));
        assertEquals("android", member.getString("device"));
        assertTrue(member.getBoolean("push"));

        Answer logout = new Answer();
        LorreRelChannel.getInstance().logout(activity, logout);
        logout.expect("success");
        // Sign-out leaves the SDK's token empty.
        assertEquals("", lorreRel.getToken());

        LorreRelUserInfo again = guestLogin();
        assertEquals(first.getMemberid(), again.getMemberid());
        // Signing in again on the same device gives the same member id but a new token.
        assertFalse(first.getToken().equals(again.getToken()));
    }

    @Test
    public void withdrawnMemberIsRestoredOnConfirmAndFailsOnCancel() throws Exception {
        String memberId = guestLogin().getMemberid();
        // Cancel runs first and confirm second. withdraw runs at the start of each round, so both
        // rounds see a withdrawn member.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            server.withdraw(memberId);
            Answer answer = new Answer();
            LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, answer);
            // The dialog shown before login is kept, so the wait ends only when a newer alert
            // dialog appears.
            final AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
            await(new Waiter() {
                public boolean done() { return ShadowAlertDialog.getLatestAlertDialog() != previous; }
            });
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("withdrawn member"));
            dialog.getButton(button).performClick();
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                // Cancelling the restore dialog fails the sign-in with code 409.
                assertEquals(409, ((LorreRelError) answer.expect("failure").value).getCode());
            } else {
                assertEquals(memberId, ((LorreRelUserInfo) answer.expect("success").value).getMemberid());
                // optLong gives 0 when withdrewAt is missing, so this passes whether the restore
                // removes the field or zeroes it.
                assertEquals(0, server.member(memberId).optLong("withdrewAt"));
            }
        }
    }

    @Test
    public void unknownGuestMemberIsForgotten() {
        // Stores a guest member id that the server does not know.
        LorreRelSharedPref.set(activity, "name_gamepotcommon", "key_guestmemberid", "999");
        Answer answer = new Answer();
        LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, answer);
        await(new Waiter() {
            public boolean done() { return pref("key_guestmemberid").isEmpty(); }
        });
        // kind is read right after the preference clears, so this asserts only that no answer had
        // come by then.
        assertNull(answer.kind);
    }

    @Test
    public void appStatusReportsMaintenanceThenUpdateThenNormal() throws Exception {
        JSONObject project = server.project(lorreRel.getProjectId());
        project.put("maintenance", new JSONObject().put("google", "1").put("message", "Back at noon"));
        project.put("update", new JSONObject().put("version", "2.0").put("version_code", "7").put("url", "market://details?id=game"));
        Answer maintenance = new Answer();
        // With both maintenance and update set, maintenance is reported; removing it afterwards
        // lets the update through.
        lorreRel.checkAppStatus(maintenance);
        assertEquals("Back at noon", ((LorreRelAppStatus) maintenance.expect("maintenance").value).getMessage());

        project.remove("maintenance");
        Answer update = new Answer();
        lorreRel.checkAppStatus(update);
        LorreRelAppStatus status = (LorreRelAppStatus) update.expect("update").value;
        assertEquals("market://details?id=game", status.getUrl());
        // version_code is given as the string "7" and comes back as the number 7.
        assertEquals(7, status.getUpdateAppVersionCode());

        // the installed version (code 1) is current
        project.put("update", new JSONObject().put("version", "1.0").put("version_code", "1").put("url", "market://details?id=game"));
        Answer normal = new Answer();
        lorreRel.checkAppStatus(normal);
        normal.expect("success");
    }

    @Test
    public void deleteMemberRemovesItOnTheServerAndOnTheDevice() throws Exception {
        String memberId = guestLogin().getMemberid();
        Answer answer = new Answer();
        LorreRelChannel.getInstance().deleteMember(activity, answer);
        answer.expect("success");
        assertNull(server.member(memberId));
        boolean signedDelete = false;
        for (String request : server.requests()) {
            // The |= keeps signedDelete true once any request matches, whatever the order of the
            // requests. The path holds the project id from the readiness test and the member id.
            signedDelete |= request.startsWith("DELETE /services/sens-cabal-androidtv/users/" + memberId);
        }
        assertTrue(signedDelete);
        // Deletion also signs out: the token, the stored guest id and the last login type are all
        // reset.
        assertEquals("", lorreRel.getToken());
        assertEquals("", pref("key_guestmemberid"));
        assertEquals(LorreRelChannelType.NONE, LorreRelChannel.getInstance().getLastLoginType());
    }

    @Test
    public void linkingsAfterSignIn() throws Exception {
        guestLogin();
        LorreRelChannel channel = LorreRelChannel.getInstance();
        assertEquals(LorreRelChannelType.GUEST, channel.getLastLoginType());
        assertEquals(0, channel.getLinkedList().length());

        PlatformTestSupport.Result<String> linked = new PlatformTestSupport.Result<>();
        // Links a google account after guest sign-in. Afterwards only GOOGLE reads as linked, and
        // the linked list's first entry names the provider.
        lorreRel.doCreateLinking("google-user-1", "", "google", "player@example.com", linked);
        assertEquals("The account is linked.", linked.get());
        assertTrue(channel.isLinked(LorreRelChannelType.GOOGLE));
        assertFalse(channel.isLinked(LorreRelChannelType.FACEBOOK));
        assertEquals("google", channel.getLinkedList().getJSONObject(0).getString("provider"));
    }
}
