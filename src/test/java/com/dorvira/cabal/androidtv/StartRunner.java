/*
 * Runs the whole start as a user would see it and prints each screen instead of asserting. It
 * serves a signed full patch, version 1, and launches the splash, ending both clips by hand. It
 * builds the launcher from the intent the splash started, presses OK on the patch popup, then
 * builds the game from the launcher's intent. Each printed line is tagged with the screen it comes
 * from.
 */
package com.dorvira.cabal.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import patchserver.PatchServer;

/**
 * The app's start under Robolectric: launches SplashActivity as the launcher icon does, plays the
 * device's part and prints what each screen shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {

    @Test
    public void start() throws Exception {
        LauncherTestSupport.prepareDevice();
        File served = Files.createTempDirectory("patches").toFile();
        PatchServer server = new PatchServer(served);
        // The manifest's signature is the archive's SHA-256, so verification passes and the patch
        // is applied.
        File archive = LauncherTestSupport.sevenZ(new File(served, "patches/f1.7z"), "readme.txt", "patch 1");
        String manifest = "{\"patchFileRootDirUrl\":\"patches\",\"patches\":{\"full\":[{\"version\":1,\"fileName\":\"f1.7z\",\"fileSize\":"
                + archive.length() + ",\"signature\":\"" + LauncherTestSupport.sha256(archive) + "\"}],\"incrementals\":[]}}";
        Files.write(new File(served, "version.json").toPath(), manifest.getBytes(StandardCharsets.UTF_8));
        // update_pass is false, so the launcher fetches the manifest and offers the patch.
        LauncherTestSupport.writeInternalXml(server.url("version.json"), false);
        System.out.println("[device] patch server at " + server.url(""));

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the posted start of the first clip before its URI is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(ViewResourceIds.videoView));
        System.out.println("[splash] playing " + video.getVideoURIString());
        // Ending the first clip loads the second, whose URI the next line prints.
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        System.out.println("[splash] playing " + video.getVideoURIString());
        video.getOnCompletionListener().onCompletion(new MediaPlayer());

        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("[splash] finished, opening " + next.getComponent().getShortClassName());
        // The launcher is built from the exact intent the splash started, as the system would
        // deliver it.
        final Activity launcher = Robolectric.buildActivity(CabalLauncherActivity.class, next).setup().get();
        TextView status = launcher.findViewById(ViewResourceIds.statusText);
        System.out.println("[launcher] status: " + status.getText());
        // Recording starts after the first status is printed, so the list holds only later
        // changes.
        List<String> texts = LauncherTestSupport.record(status);
        // No isShowing check is needed, because only this one launcher ever shows a popup here.
        LauncherTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        for (String text : texts) {
            System.out.println("[launcher] status: " + text);
        }
        // Cleared so the second printout lists only the statuses that follow pressing OK.
        texts.clear();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("[launcher] patch popup: " + ((TextView) popup.findViewById(ViewResourceIds.patchMessageText)).getText()
                + " " + ((TextView) popup.findViewById(ViewResourceIds.patchSizeText)).getText() + "; pressing OK");
        popup.findViewById(ViewResourceIds.buttonOk).performClick();
        // peek leaves the game intent queued for getNextStartedActivity below.
        LauncherTestSupport.idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        for (String text : texts) {
            System.out.println("[launcher] status: " + text);
        }
        Activity game = Robolectric.buildActivity(CabalActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The content view's first child is cast to TextView.
        System.out.println("[game] " + ((TextView) content.getChildAt(0)).getText());
        server.stop();
    }
}
