package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CabalLauncherActivityTest {

    @Before
    public void setUp() {
        LauncherTestSupport.prepareDevice();
    }

    @Test
    public void launcherOpensWithMusicSlideshowAndLoader() {
        CabalLauncherActivity activity = Robolectric.buildActivity(CabalLauncherActivity.class).setup().get();

        ShadowMediaPlayer music = shadowOf(activityBgm(activity));
        assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
        assertTrue(activityBgm(activity).isLooping());

        LinearLayout dots = activity.findViewById(ViewResourceIds.indicatorLayout);
        assertEquals(7, dots.getChildCount());
        assertEquals(DimenResourceIds.indicatorOn, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        for (int i = 1; i < 7; i++) {
            assertEquals(DimenResourceIds.indicatorOff, shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        ImageView slide = (ImageView) ((ImageSwitcher) activity.findViewById(ViewResourceIds.imageSwitcher)).getCurrentView();
        assertEquals(DimenResourceIds.dimen1, shadowOf(slide.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(ViewResourceIds.loaderImage).getVisibility());
    }

    static android.media.MediaPlayer activityBgm(CabalLauncherActivity activity) {
        return org.robolectric.util.ReflectionHelpers.getField(activity, "bgmPlayer");
    }
}
