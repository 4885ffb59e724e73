/*
 * Robolectric tests for the launcher's opening screen. They build the activity, drive the main
 * looper with idleFor to pass timed slide changes, click the key and button views, and read state
 * through shadows and reflection. A drawable is identified by the resource id it was created from,
 * and the background music is checked through the activity's private bgmPlayer field.
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CabalLauncherActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so every activity is created on the same prepared device.
        LauncherTestSupport.prepareDevice();
    }

    @Test
    public void launcherOpensWithMusicSlideshowAndLoader() {
        // create() runs only onCreate, so music, dots, first slide and loader must all be set up
        // there.
        CabalLauncherActivity activity = Robolectric.buildActivity(CabalLauncherActivity.class).create().get();

        ShadowMediaPlayer music = shadowOf(activityBgm(activity));
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        assertTrue(activityBgm(activity).isLooping());

        LinearLayout dots = activity.findViewById(ViewResourceIds.indicatorLayout);
        assertEquals(7, dots.getChildCount());
        // The first of the seven dots is on and the other six are off.
        assertEquals(LauncherResourceIds.indicatorOn, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        for (int i = 1; i < 7; i++) {
            assertEquals(LauncherResourceIds.indicatorOff, shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        ImageView slide = (ImageView) ((ImageSwitcher) activity.findViewById(ViewResourceIds.imageSwitcher)).getCurrentView();
        assertEquals(LauncherResourceIds.slide1, shadowOf(slide.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(ViewResourceIds.loaderImage).getVisibility());
    }

    /** The slide last put in the switcher, checked against the dot that is on. */
    private static int shownSlide(CabalLauncherActivity activity) {
        LinearLayout dots = activity.findViewById(ViewResourceIds.indicatorLayout);
        ImageSwitcher switcher = activity.findViewById(ViewResourceIds.imageSwitcher);
        for (int i = 0; i < 7; i++) {
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == LauncherResourceIds.indicatorOn) {
                int slide = ResourceIdMapper.slideForIndex(i);
                for (int child = 0; child < switcher.getChildCount(); child++) {
                    android.graphics.drawable.Drawable image = ((ImageView) switcher.getChildAt(child)).getDrawable();
                    if (image != null && shadowOf(image).getCreatedFromResId() == slide) {
                        return slide;
                    }
                }
            }
        }
        return 0;
    }

    private static float inAnimationStart(CabalLauncherActivity activity) {
        Animation in = ((ImageSwitcher) activity.findViewById(ViewResourceIds.imageSwitcher)).getInAnimation();
        // Reads the start offset of the in animation: 1.0 when the new slide enters from the
        // right, as after the right key, and -1.0 when it enters from the left.
        return ReflectionHelpers.getField(in, "mFromXValue");
    }

    @Test
    public void slideshowAdvancesStepsWithKeysAndHandsOverToTheIntro() {
        CabalLauncherActivity activity = Robolectric.buildActivity(CabalLauncherActivity.class).create().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        // Idling 4.5 s lets the slideshow's timer move from slide 1 to slide 2.
        looper.idleFor(Duration.ofMillis(4500));
        assertEquals(LauncherResourceIds.slide2, shownSlide(activity));
        activity.findViewById(ViewResourceIds.rightKey).performClick();
        assertEquals(LauncherResourceIds.slide3, shownSlide(activity));
        assertEquals(1.0f, inAnimationStart(activity), 0f);
        activity.findViewById(ViewResourceIds.leftKey).performClick();
        assertEquals(LauncherResourceIds.slide2, shownSlide(activity));
        assertEquals(-1.0f, inAnimationStart(activity), 0f);

        // After 200 ms the intro video has replaced the slideshow, the left key is gone and the
        // music is paused.
        activity.findViewById(ViewResourceIds.introButton).performClick();
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.findViewById(ViewResourceIds.videoLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewResourceIds.slideshowLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewResourceIds.leftKey).getVisibility());
        assertFalse(activityBgm(activity).isPlaying());

        // Replay goes back to the slideshow at slide 1 and resumes the music.
        activity.findViewById(ViewResourceIds.replayButton).performClick();
        assertEquals(View.GONE, activity.findViewById(ViewResourceIds.videoLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewResourceIds.slideshowLayout).getVisibility());
        assertEquals(LauncherResourceIds.slide1, shownSlide(activity));
        assertTrue(activityBgm(activity).isPlaying());

        // 4500 × 7 = 31500 ms covers all seven slides, after which the slideshow hands over to the
        // intro video on its own.
        looper.idleFor(Duration.ofMillis(4500 * 7));
        assertEquals(View.VISIBLE, activity.findViewById(ViewResourceIds.videoLayout).getVisibility());
        assertFalse(activityBgm(activity).isPlaying());
        // Fires the video's completion listener directly as if playback had ended; the new
        // MediaPlayer only fills the argument.
        shadowOf((VideoView) activity.findViewById(ViewResourceIds.introVideo)).getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(View.VISIBLE, activity.findViewById(ViewResourceIds.slideshowLayout).getVisibility());
        assertTrue(activityBgm(activity).isPlaying());
    }

    static android.media.MediaPlayer activityBgm(CabalLauncherActivity activity) {
        // Read by field name, so renaming bgmPlayer in the activity breaks these tests at run
        // time.
        return ReflectionHelpers.getField(activity, "bgmPlayer");
    }
}
