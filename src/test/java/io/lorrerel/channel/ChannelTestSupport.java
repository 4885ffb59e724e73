package io.lorrerel.channel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.PlayGamesSdk;
import com.navercorp.nelo2.android.NeloLogManager;

import io.lorrerel.channel.apple.signin.LorreRelAppleSignin;
import io.lorrerel.channel.facebook.LorreRelFacebook;
import io.lorrerel.channel.google.playgame.LorreRelGooglePlaygame;
import io.lorrerel.channel.google.signin.LorreRelGoogleSignin;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.DialogTestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import collector.LogCollector;
import platformserver.PlatformServer;

/**
 * Starts the platform server and log collector stand-ins, sets the SDK up on a game activity that hands its results
 * to LorreRelChannel, and adds the Google, Play Games, Facebook and Apple channels. No account is
 * on the device until a test puts one there.
 */
public abstract class ChannelTestSupport {
    PlatformServer server;
    LogCollector collector;
    Activity activity;
    LorreRelChannel channel;

    /** The game's activity: it forwards activity results to the SDK as the SDK asks. */
    public static class GameActivity extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwarded after super, so the SDK sees every result, including those for screens it
            // started.
            LorreRelChannel.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Before
    public void setUpSdk() throws Exception {
        // Port 0 picks free ports. The URLs reach the SDK and logger through the system properties
        // set below, before setup runs.
        server = new PlatformServer(0);
        collector = new LogCollector(0);
        System.setProperty("lorrerel.server_url", server.url());
        System.setProperty("nelo.collector.url", collector.url());
        // Clears logger instances so this test's logger is created against this collector.
        NeloLogManager.getInstances().clear();
        // Device accounts are static. A null account resets whatever an earlier test put on the
        // device.
        GoogleSignIn.setDeviceAccount(null, null, null);
        LoginManager.setDeviceAccount(null, null, null);
        PlayGamesSdk.setDevicePlayer(null, null);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A fixed ANDROID_ID gives every test the same device identity.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        LorreRel.getInstance().setup(activity);
        long end = System.currentTimeMillis() + 10000;
        // Polls up to 10 s, because the SDK becomes ready only after its posted work has run.
        while (!LorreRel.getInstance().isReady() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue("SDK not ready", LorreRel.getInstance().isReady());
        channel = LorreRelChannel.getInstance();
        // Called before the channels are added, because the instance is shared by all tests in the
        // process.
        channel.onDestroy();
        channel.addChannel(activity, LorreRelChannelType.GOOGLE, new LorreRelGoogleSignin());
        channel.addChannel(activity, LorreRelChannelType.GOOGLEPLAY, new LorreRelGooglePlaygame());
        channel.addChannel(activity, LorreRelChannelType.FACEBOOK, new LorreRelFacebook());
        channel.addChannel(activity, LorreRelChannelType.APPLE, new LorreRelAppleSignin());
    }

    @After
    public void stopServer() {
        System.clearProperty("lorrerel.server_url");
        System.clearProperty("nelo.collector.url");
        server.stop();
        collector.stop();
    }

    static void idle() {
        // Runs posted main-looper tasks. The 5 ms sleep lets background threads post their results
        // before the next pass.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // Turned into an AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The device's part: the screen the SDK started for a result (account picker, login) ends with resultCode. */
    void finishStartedScreen(int resultCode) {
        ShadowActivity.IntentForResult started = null;
        long end = System.currentTimeMillis() + 10000;
        // Polls up to 10 s for the screen the SDK starts. A null result means none was started.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertNotNull("no screen started for a result", started);
        // The started intent is handed back as the result data.
        shadowOf(activity).receiveResult(started.intent, resultCode, started.intent);
    }

    /** Logs in with that type, the device finishing the provider's screen with resultCode. */
    Outcome login(LorreRelChannelType type, int resultCode) {
        Outcome outcome = new Outcome();
        channel.login(activity, type, outcome);
        finishStartedScreen(resultCode);
        return outcome.await();
    }

    Outcome logout() {
        Outcome outcome = new Outcome();
        channel.logout(activity, outcome);
        return outcome.await();
    }

    /** Records what the SDK answers; await idles the main looper until it has answered. */
    static class Outcome extends DialogTestSupport.Outcome<Object> {
        /**
         * Idles for up to 10 s, because the callback arrives through the main looper.
         */
        Outcome await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                idle();
            }
            assertTrue("no answer", done);
            return this;
        }

        LorreRelUserInfo user() {
            // The message prints result, error and the cancel flag, so a failure shows which
            // answer came instead of a user.
            assertTrue("not a user: " + result + " / " + error + " / cancel " + cancelled, result instanceof LorreRelUserInfo);
            return (LorreRelUserInfo) result;
        }
    }
}
