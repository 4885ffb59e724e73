/*
 * Before each test, starts a fresh platform server and log collector and points the SDK's system
 * properties at them. It then clears the device and common preferences and sets the LorreRel
 * singleton up on a new activity, waiting for its initialize data. Tests find views by their text,
 * tap them and use waitFor, which turns the main looper while other threads answer. Outcome
 * records whichever listener callback arrives, setting done last.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.lorrerel.channel.LorreRelAppStatusChannelListener;
import io.lorrerel.channel.LorreRelAppStatusChannelLoginDialogListener;
import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import collector.LogCollector;
import platformserver.PlatformServer;

/**
 * Sets the SDK up on an activity as the game does, against the platform server stand-in, and
 * gives tests the dialog on screen, its views by text, and waits that idle the main looper.
 */
public abstract class DialogTestSupport {
    public PlatformServer server;
    LogCollector collector;
    public Activity activity;
    LorreRel lorreRel;

    @Before
    public void setUpSdk() throws Exception {
        // Each test gets its own server and collector, and their URLs are set before setup so the
        // SDK's requests reach them.
        server = new PlatformServer(0);
        System.setProperty(LorreRel.SERVER_URL, server.url());
        System.setProperty(LorreRel.DASH_URL, server.url());
        collector = new LogCollector(0);
        System.setProperty("nelo.collector.url", collector.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fixed ANDROID_ID gives the device the same id in every test.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-7");
        // Clearing both preference files drops any guest member id or device data left by an
        // earlier test.
        activity.getSharedPreferences("name_gamepotdevice", Activity.MODE_PRIVATE).edit().clear().commit();
        activity.getSharedPreferences("name_gamepotcommon", Activity.MODE_PRIVATE).edit().clear().commit();
        lorreRel = LorreRel.getInstance();
        lorreRel.setup(activity);
        // Setup finishes in the background; initializeData becoming non-null marks the end.
        waitFor(() -> lorreRel.initializeData != null);
    }

    @After
    public void stopServer() {
        server.stop();
        collector.stop();
    }

    /** Signs in as a guest through the channel, as the game does. */
    void signInGuest() {
        Outcome<LorreRelUserInfo> login = new Outcome<>();
        LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, login);
        waitFor(() -> login.done);
        assertTrue("guest login failed: " + login.error, login.result != null);
    }

    /** Idles the main looper, while other threads answer, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Each round idles the main looper and sleeps 5 ms, for up to ten seconds. A last idle and
        // check after the loop lets a condition met at the deadline still pass.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The dialog on screen once one of that type shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T shown(Class<T> type) {
        // Both the type and isShowing are checked, so a dismissed dialog is not returned; the cast
        // holds because the type was checked.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    /** The views under root whose text is that text. */
    static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        // contentEquals compares the text by its characters, so styled text matches too; an empty
        // string matches every TextView with no text, EditText included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            // Children are searched depth first in order, so the first result is the first match
            // in layout order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** Taps the view showing that text in the dialog, or the clickable parent that holds it. */
    static void tap(Dialog dialog, String text) {
        List<View> views = withText(dialog.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, !views.isEmpty());
        View view = views.get(0);
        // A label inside a clickable row is not clickable itself, so the walk climbs to the
        // nearest clickable ancestor and stops at the root.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick would still run the listener of a disabled view, so this check keeps taps
        // to what a user could press.
        assertTrue(text + " is disabled", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what a listener is told. */
    public static class Outcome<T> implements LorreRelAppStatusChannelListener<T>, LorreRelListener<T>, LorreRelCommonListener,
            LorreRelAppStatusChannelLoginDialogListener {
        /**
         * Each callback stores its value before setting the volatile done, so a thread that reads
         * done as true also sees that value.
         */
        public volatile T result;
        public volatile LorreRelError error;
        public volatile boolean done;
        public volatile boolean cancelled;
        public volatile LorreRelUserInfo conflict;
        public volatile boolean exited;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onSuccess() {
            done = true;
        }

        @Override
        public void onFailure(LorreRelError error) {
            this.error = error;
            done = true;
        }

        @Override
        public void onCancel() {
            cancelled = true;
            done = true;
        }

        /**
         * Channel listeners answer with user info; the unchecked cast fits when T is
         * LorreRelUserInfo.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(LorreRelUserInfo info) {
            result = (T) info;
            done = true;
        }

        /**
         * The maintenance and update callbacks only end the wait; their status is not kept.
         */
        @Override
        public void onMainternance(LorreRelAppStatus status) {
            done = true;
        }

        @Override
        public void onNeedUpdate(LorreRelAppStatus status) {
            done = true;
        }

        @Override
        public void onGameServiceConflict(LorreRelUserInfo info) {
            conflict = info;
            done = true;
        }

        @Override
        public void onExit() {
            exited = true;
            done = true;
        }
    }
}
