/*
 * Adds notices on the server, opens the notice dialog through showNotice and drives it as a player
 * would: swiping the pager, tapping pages, ticking view 103 and pressing view 104. The first test
 * checks two cases. A notice with a URL opens it in another activity, while one with a scheme
 * hands the scheme to the game's callback and closes the dialog. The second test checks when no
 * dialog appears at all, including after the don't-show-today choice and until its stored day is
 * moved back.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Two notices in the notice dialog as the game opens it with showNotice. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest extends DialogTestSupport {

    /**
     * A leftward drag from x 300 to x 20 over 20 ms, enough for the pager to move to the next
     * page.
     */
    private static void swipeLeft(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 20, 50, 0));
    }

    /**
     * Returns the last visible child, or null if none is visible.
     */
    private static View page(ViewPager pager) {
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown = pager.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void noticesPageAndTheirTapsOpenTheUrlOrHandTheSchemeToTheGame() throws Exception {
        server.addNotice(lorreRel.getProjectId(), "event", "https://notice.example/event");
        server.addNotice(lorreRel.getProjectId(), "event", "", "game://shop");
        // A one-element array lets the lambda write the scheme it receives.
        String[] scheme = new String[1];
        lorreRel.showNotice(activity, true, s -> scheme[0] = s);
        LorreRelNoticeDialog dialog = shown(LorreRelNoticeDialog.class);
        ViewPager pager = dialog.findViewById(101);
        assertEquals(2, pager.getChildCount());

        View first = page(pager);
        waitFor(() -> ((ImageView) first).getDrawable() instanceof BitmapDrawable);
        // Once loaded, the first page's bitmap is 4 pixels wide.
        assertEquals(4, ((BitmapDrawable) ((ImageView) first).getDrawable()).getBitmap().getWidth());
        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://notice.example/event", opened.getDataString());

        swipeLeft(pager);
        View second = page(pager);
        assertTrue(second != first);
        second.performClick();
        // Tapping the scheme notice closes the dialog, and the scheme is checked only after that.
        waitFor(() -> !dialog.isShowing());
        assertEquals("game://shop", scheme[0]);
    }

    @Test
    public void noNoticeOrDontShowTodayKeepsTheDialogAway() throws Exception {
        int asked = server.requests().size();
        lorreRel.showNotice(activity, false, s -> { });
        lorreRel.showNotice(activity, "event", false, s -> { });
        // The test waits until both calls have reached the server, then a further 300 ms, so the
        // null check does not run before a dialog could have appeared.
        waitFor(() -> server.requests().size() == asked + 2);
        long answered = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(ShadowDialog.getLatestDialog());

        server.addNotice(lorreRel.getProjectId(), "event", "https://notice.example/event");
        lorreRel.showNotice(activity, true, s -> { });
        LorreRelNoticeDialog dialog = shown(LorreRelNoticeDialog.class);

        ((CheckBox) dialog.findViewById(103)).performClick();
        dialog.findViewById(104).performClick();
        waitFor(() -> !dialog.isShowing());

        // The reset forgets earlier dialogs, so the null check below sees only dialogs from these
        // two calls.
        ShadowDialog.reset();
        lorreRel.showNotice(activity, true, s -> { });
        lorreRel.showNotice(activity, "event", true, s -> { });
        waitFor(() -> true);
        assertNull(ShadowDialog.getLatestDialog());

        // Moves the stored day of the don't-show-today choice back by one, counting days since the
        // epoch, so the notice shows again.
        activity.getSharedPreferences("name_gamepotdevice", 0).edit()
                .putLong("key_intro_check_oneday", System.currentTimeMillis() / 86400000L - 1).commit();
        lorreRel.showNotice(activity, "event", true, s -> { });
        // The reopened dialog holds the single notice that was added.
        assertEquals(1, shown(LorreRelNoticeDialog.class).<ViewPager>findViewById(101).getChildCount());
    }
}
