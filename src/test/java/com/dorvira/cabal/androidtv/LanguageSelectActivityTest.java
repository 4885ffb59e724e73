/*
 * Drives LanguageSelectActivity under Robolectric and checks its buttons. Each language button
 * writes its value under "Language" in the AdjustFunnelPrefs preferences and becomes the only
 * selected button. Next starts LanguageConfirmActivity and finishes, while Cancel and Close finish
 * without starting anything.
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and clicks
     * reach their listeners.
     */
    private static LanguageSelectActivity open() {
        return Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
    }

    @Test
    public void languageButtonsStoreAndMarkTheChoiceAndNextConfirms() {
        LanguageSelectActivity activity = open();
        activity.findViewById(ViewResourceIds.languageOneButton).performClick();
        assertEquals("2", activity.getSharedPreferences("AdjustFunnelPrefs", Context.MODE_PRIVATE).getString("Language", null));
        assertTrue(activity.findViewById(ViewResourceIds.languageOneButton).isSelected());

        // The second click shows that the choice moves: the stored value is overwritten, and the
        // first button loses its selected state.
        activity.findViewById(ViewResourceIds.languageTwoButton).performClick();
        assertEquals("6", activity.getSharedPreferences("AdjustFunnelPrefs", Context.MODE_PRIVATE).getString("Language", null));
        assertTrue(activity.findViewById(ViewResourceIds.languageTwoButton).isSelected());
        assertFalse(activity.findViewById(ViewResourceIds.languageOneButton).isSelected());

        activity.findViewById(ViewResourceIds.nextButton).performClick();
        assertEquals(LanguageConfirmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAndCloseFinish() {
        // Each button gets a fresh activity, so it is judged on a screen no other click has
        // touched. A null next-started activity shows that neither button opens another screen.
        for (int button : new int[] {ViewResourceIds.cancelButton, ViewResourceIds.closeButton}) {
            LanguageSelectActivity activity = open();
            activity.findViewById(button).performClick();
            assertTrue(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
