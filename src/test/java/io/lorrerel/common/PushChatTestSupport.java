package io.lorrerel.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import collector.LogCollector;
import platformserver.PlatformServer;

/**
 * Starts the platform server stand-in on loopback and sets the SDK up on an activity pointed at it,
 * as the game does; signs a guest in through LorreRelChannel.
 */
public abstract class PushChatTestSupport {
    PlatformServer server;
    LogCollector collector;
    Activity activity;
    LorreRel lorreRel;

    @Before
    public void setUpSdk() throws Exception {
        server = new PlatformServer(0);
        System.setProperty(LorreRel.SERVER_URL, server.url());
        collector = new LogCollector(0);
        System.setProperty("nelo.collector.url", collector.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-9");
        lorreRel = LorreRel.getInstance();
        lorreRel.setup(activity);
    }

    @After
    public void stopServer() {
        System.clearProperty(LorreRel.SERVER_URL);
        server.stop();
        collector.stop();
    }

    interface Condition {
        boolean met() throws Exception;
    }

    /** Idles the main looper (where the SDK's network answers arrive) until the condition is met. */
    static void await(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("waited for " + what, condition.met());
    }

    /** Signs the device's guest in and returns its member id. */
    String guestLogin() throws Exception {
        final LorreRelUserInfo[] user = new LorreRelUserInfo[1];
        final LorreRelError[] error = new LorreRelError[1];
        LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, new LorreRelChannelListener<LorreRelUserInfo>() {
            public void onSuccess(LorreRelUserInfo info) { user[0] = info; }
            public void onFailure(LorreRelError e) { error[0] = e; }
            public void onCancel() { error[0] = new LorreRelError(0, "cancelled"); }
        });
        await("guest login", new Condition() {
            public boolean met() { return user[0] != null || error[0] != null; }
        });
        assertTrue(String.valueOf(error[0]), user[0] != null);
        return lorreRel.getMemberId();
    }
}
