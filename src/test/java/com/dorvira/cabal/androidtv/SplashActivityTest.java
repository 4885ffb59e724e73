/*
 * Checks SplashActivity under Robolectric. It checks the funnel "version" preference on first and
 * later launches, and that its two clips play in order before the launcher opens. It also checks
 * that a clip error opens the launcher at once, and that only a notification launch logs the
 * push-open event. The shadow VideoView's completion and error listeners are called directly to
 * stand for the player's events.
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.VideoView;

import com.appsflyer.AppsFlyerLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // The logged events live on the shared library instance, so they are cleared before each
        // test.
        AppsFlyerLib.getInstance().getLoggedEvents().clear();
    }

    private static Intent launchIntent() {
        // The package's launch intent, the same one the launcher icon sends.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static int funnelVersion() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AdjustFunnelPrefs", Context.MODE_PRIVATE)
                .getInt("version", 0);
    }

    @Test
    public void firstLaunchMarksTheFunnelAndLaterLaunchesKeepALargerValue() {
        // create() alone is enough for the funnel to be set to 1 on a first launch.
        Robolectric.buildActivity(SplashActivity.class, launchIntent()).create();
        assertEquals(1, funnelVersion());

        // A larger stored value, 3, must survive the next launch instead of dropping back to 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdjustFunnelPrefs", Context.MODE_PRIVATE)
                .edit().putInt("version", 3).commit();
        Robolectric.buildActivity(SplashActivity.class, launchIntent()).create();
        assertEquals(3, funnelVersion());
    }

    @Test
    public void clipsPlayInOrderThenTheLauncherOpens() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup();
        SplashActivity activity = controller.get();
        // 200 ms of looper time lets the posted start of the first clip run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        VideoView video = activity.findViewById(ViewResourceIds.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertTrue(shadow.getVideoURIString().endsWith("/raw/pub_ci"));

        // Ending the first clip switches the view to the second, and no activity is started yet.
        shadow.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertTrue(shadow.getVideoURIString().endsWith("/raw/est_ci"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Ending the second clip opens the launcher and finishes the splash.
        shadow.getOnCompletionListener().onCompletion(new MediaPlayer());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CabalLauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClipErrorOpensTheLauncher() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ShadowVideoView shadow = shadowOf((VideoView) activity.findViewById(ViewResourceIds.videoView));

        // onError must return true, reporting the error as handled, and the launcher must already
        // be started.
        assertTrue(shadow.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertEquals(CabalLauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyALaunchFromANotificationReportsThePushOpen() {
        Robolectric.buildActivity(SplashActivity.class, launchIntent()).create();
        assertTrue(AppsFlyerLib.getInstance().getLoggedEvents().isEmpty());

        // Only the "Notification" extra set to true adds the event.
        Robolectric.buildActivity(SplashActivity.class, launchIntent().putExtra("Notification", true)).create();
        assertEquals(java.util.Collections.singletonList("af_opened_from_push_notification"),
                AppsFlyerLib.getInstance().getLoggedEvents());
    }
}
