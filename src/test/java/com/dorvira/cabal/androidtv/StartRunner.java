package com.dorvira.cabal.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The app's start under Robolectric: launches SplashActivity as the launcher icon does, plays the
 * device's part and prints what each screen shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        LauncherTestSupport.prepareDevice();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(ViewResourceIds.videoView));
        System.out.println("[splash] playing " + video.getVideoURIString());
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        System.out.println("[splash] playing " + video.getVideoURIString());
        video.getOnCompletionListener().onCompletion(new MediaPlayer());

        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("[splash] finished, opening " + next.getComponent().getShortClassName());
        Activity launcher = Robolectric.buildActivity(CabalLauncherActivity.class, next).setup().get();
        TextView status = launcher.findViewById(ViewResourceIds.statusText);
        System.out.println("[launcher] status: " + status.getText());
    }
}
