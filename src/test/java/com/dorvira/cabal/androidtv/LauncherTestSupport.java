package com.dorvira.cabal.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.dorvira.spicedownloader.PatchService;
import com.octo.android.robospice.SpiceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the device's part for the launcher under Robolectric: media the player can open, and the
 * patch service bound when the spice manager asks for it.
 */
public final class LauncherTestSupport {
    private LauncherTestSupport() {
    }

    public static void prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + RawResourceIds.bgm),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        SpiceService.setIsJunit(true);
        PatchService service = Robolectric.buildService(PatchService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PatchService.class),
                service.onBind(null));
    }

    /** Lets robospice's threads run and delivers what they post, until the condition holds. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
