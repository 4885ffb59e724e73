/*
 * Opens the channel login dialog for GUEST and GOOGLE through showLoginWithUI and walks its view
 * tree for clickable views. Views tagged with a LorreRelChannelType count as channel buttons and
 * the rest as other controls. One test presses the first channel button and waits for a signed-in
 * user and for the dialog to close. The other presses the only other control and waits for the
 * exit callback.
 */
package io.lorrerel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrerel.common.DialogTestSupport;

/** The login dialog of showLoginWithUI: a button per channel, a press signs in, exit leaves. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoginDialogTest extends DialogTestSupport {

    /**
     * Pre-order walk that collects each view with a click listener, parent before children, so
     * buttons keep their order in the layout.
     */
    private static void clickables(View view, List<View> found) {
        if (view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickables(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private LorreRelChannelLoginDialog open(Outcome<LorreRelUserInfo> outcome, List<View> channelButtons, List<View> others) {
        LorreRelChannel.getInstance().showLoginWithUI(activity,
                new LorreRelChannelLoginBuilder(new ArrayList<>(Arrays.asList(LorreRelChannelType.GUEST, LorreRelChannelType.GOOGLE))), outcome);
        LorreRelChannelLoginDialog dialog = shown(LorreRelChannelLoginDialog.class);
        List<View> all = new ArrayList<>();
        clickables(dialog.getWindow().getDecorView(), all);
        for (View view : all) {
            (view.getTag() instanceof LorreRelChannelType ? channelButtons : others).add(view);
        }
        return dialog;
    }

    @Test
    public void aChannelButtonSignsInThroughThatChannel() {
        Outcome<LorreRelUserInfo> outcome = new Outcome<>();
        List<View> buttons = new ArrayList<>();
        LorreRelChannelLoginDialog dialog = open(outcome, buttons, new ArrayList<>());
        assertEquals(2, buttons.size());
        // GUEST is passed first, and its button is expected first in the walk.
        assertEquals(LorreRelChannelType.GUEST, buttons.get(0).getTag());

        buttons.get(0).performClick();
        // The sign-in answers through outcome, so the test waits for it before checking the user.
        waitFor(() -> outcome.done);
        assertTrue("no user: " + outcome.error, outcome.result != null);
        assertFalse(outcome.result.getMemberid().isEmpty());
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void exitReachesTheGame() {
        Outcome<LorreRelUserInfo> outcome = new Outcome<>();
        List<View> others = new ArrayList<>();
        LorreRelChannelLoginDialog dialog = open(outcome, new ArrayList<>(), others);
        // Apart from the channel buttons the dialog has exactly one clickable view, which the test
        // treats as exit.
        assertEquals(1, others.size());

        others.get(0).performClick();
        waitFor(() -> outcome.exited);
        waitFor(() -> !dialog.isShowing());
    }
}
