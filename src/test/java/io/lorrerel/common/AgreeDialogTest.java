/*
 * Opens the agree dialog through showAgreeDialog, or through sign-in with auto agree on, and
 * drives it only by tapping views that show a builder's texts or GDPR keys. Each test checks which
 * taps leave confirm without effect, what the listener receives and what the server stores for the
 * member. For the guardian mail steps, the link from the server's mailTo must be opened before
 * confirming the mail can succeed.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;

/** The agree dialog as the game opens it with showAgreeDialog, driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class AgreeDialogTest extends DialogTestSupport {

    /**
     * Takes the first view showing that title and expects a CheckBox, so a title on another kind
     * of view fails with a cast error.
     */
    private CheckBox box(AgreeDialog dialog, String title) {
        return (CheckBox) withText(dialog.getWindow().getDecorView(), title).get(0);
    }

    @Test
    public void checkBoxesGateConfirmAndTheChoiceReachesTheServer() throws Exception {
        signInGuest();
        LorreRelAgreeBuilder builder = new LorreRelAgreeBuilder().setShowPush(true).setShowNightPush(true);
        Outcome<LorreRelAgreeInfo> outcome = new Outcome<>();
        lorreRel.showAgreeDialog(activity, builder, outcome);
        AgreeDialog dialog = shown(AgreeDialog.class);

        tap(dialog, builder.getTermMessage());
        tap(dialog, builder.getFooterTitle());
        // The terms alone are not enough: confirm does nothing while the privacy box is unchecked.
        assertFalse("confirmed without privacy", outcome.done);

        // The all box checks every shown box, and unchecking any one of them clears the all box
        // again.
        tap(dialog, builder.getAllMessage());
        assertTrue(box(dialog, builder.getPrivacyMessage()).isChecked());
        assertTrue(box(dialog, builder.getNightPushMessage()).isChecked());
        tap(dialog, builder.getNightPushMessage());
        assertFalse(box(dialog, builder.getAllMessage()).isChecked());

        tap(dialog, builder.getFooterTitle());
        waitFor(() -> outcome.done);
        assertTrue(outcome.result.isAgree());
        assertTrue(outcome.result.isAgreePush());
        assertFalse(outcome.result.isAgreeNight());
        assertFalse(dialog.isShowing());
        JSONObject member = server.member(lorreRel.getMemberId());
        // The server copy is polled, since it may be written after the listener is answered.
        waitFor(() -> !member.optBoolean("night"));
        assertTrue(member.getBoolean("push"));
    }

    @Test
    public void autoAgreeShowsTheGivenAgreementBeforeTheFirstSignIn() throws Exception {
        LorreRelAgreeBuilder builder = new LorreRelAgreeBuilder().setShowPush(true);
        lorreRel.setAutoAgree(true);
        lorreRel.setAutoAgreeBuilder(builder);
        // LorreRel is a singleton shared with later tests, so auto agree and its builder are reset
        // in finally even when an assertion fails.
        try {
            Outcome<LorreRelUserInfo> login = new Outcome<>();
            LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, login);
            AgreeDialog dialog = shown(AgreeDialog.class);
            // The dialog shows before sign-in finishes, so no member id is stored yet.
            assertEquals("", lorreRel.getMemberId());

            tap(dialog, builder.getPushMessage());
            tap(dialog, builder.getAllMessage());
            tap(dialog, builder.getFooterTitle());
            // Confirming lets the same login call carry on and answer its listener.
            waitFor(() -> login.done);
            assertTrue("sign-in failed: " + login.error, login.result != null);
            assertFalse(dialog.isShowing());
        } finally {
            lorreRel.setAutoAgree(false);
            lorreRel.setAutoAgreeBuilder(null);
        }
    }

    @Test
    public void aFailedAgreementStepFailsTheSignIn() throws Exception {
        lorreRel.setAutoAgree(true);
        // The server is stopped before sign-in, so the agreement step must end the login with an
        // error; no dialog is tapped here.
        server.stop();
        try {
            Outcome<LorreRelUserInfo> login = new Outcome<>();
            LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, login);
            waitFor(() -> login.done);
            assertTrue(login.error != null);
        } finally {
            lorreRel.setAutoAgree(false);
        }
    }

    @Test
    public void withGdprOffTheAgeStepStillNeedsTheTerms() throws Exception {
        signInGuest();
        // No GDPR list is set for the project, and choosing the over-age answer still leaves
        // confirm without effect until the terms are checked.
        LorreRelAgreeBuilder builder = new LorreRelAgreeBuilder().setAgeCertificationShow(true);
        Outcome<LorreRelAgreeInfo> outcome = new Outcome<>();
        lorreRel.showAgreeDialog(activity, builder, outcome);
        AgreeDialog dialog = shown(AgreeDialog.class);

        tap(dialog, builder.getAgeOverMessage());
        tap(dialog, builder.getFooterTitle());
        assertFalse("confirmed without the terms", outcome.done);
    }

    @Test
    public void ageAndGuardianMailStepsLeadToTheGdprConsent() throws Exception {
        signInGuest();
        // Three of the four keys are required; gdpr_push_normal is optional and stays unchecked,
        // so it must not be in the agreed set.
        server.project(lorreRel.getProjectId()).put("gdpr", new JSONArray()
                .put(new JSONObject().put("key", "gdpr_term").put("required", true))
                .put(new JSONObject().put("key", "gdpr_privacy").put("required", true))
                .put(new JSONObject().put("key", "gdpr_push_normal"))
                .put(new JSONObject().put("key", "gdpr_parents").put("required", true)));
        LorreRelAgreeBuilder builder = new LorreRelAgreeBuilder().setAgeCertificationShow(true);
        Outcome<LorreRelAgreeInfo> outcome = new Outcome<>();
        lorreRel.showAgreeDialog(activity, builder, outcome);
        AgreeDialog dialog = shown(AgreeDialog.class);

        // Over age, back, then under age reaches the guardian mail step after a step back.
        tap(dialog, builder.getAgeOverMessage());
        tap(dialog, builder.getEmailBack());
        tap(dialog, builder.getAgeUnderMessage());

        // The mail field is the first EditText with empty text; withText matches it because
        // EditText is a TextView.
        EditText email = (EditText) withText(dialog.getWindow().getDecorView(), "").stream()
                .filter(v -> v instanceof EditText).findFirst().get();
        tap(dialog, "gdpr_parents");
        email.setText("not-an-address");
        tap(dialog, builder.getEmailSend());
        // An address in a wrong format is answered with the format error toast.
        assertEquals(builder.getEmailValidateFormatError(), ShadowToast.getTextOfLatestToast());

        email.setText("guardian@example.com");
        tap(dialog, builder.getEmailSend());
        waitFor(() -> builder.getEmailSendSuccess().equals(ShadowToast.getTextOfLatestToast()));
        // Confirming before the mail link is opened fails with the auth fail toast.
        tap(dialog, builder.getEmailConfirm());
        waitFor(() -> builder.getEmailAuthFail().equals(ShadowToast.getTextOfLatestToast()));

        // Opening the link the server sent to the guardian verifies the address, so the next
        // confirm moves on to the consent list.
        HttpURLConnection link = (HttpURLConnection) new URL(server.mailTo("guardian@example.com")).openConnection();
        assertEquals(200, link.getResponseCode());
        tap(dialog, builder.getEmailConfirm());
        waitFor(() -> !withText(dialog.getWindow().getDecorView(), builder.getAllMessage()).isEmpty());

        // Checking only gdpr_term leaves confirm without effect, since gdpr_privacy is also
        // required.
        tap(dialog, "gdpr_term");
        tap(dialog, builder.getFooterTitle());
        assertFalse("confirmed without the required privacy story", outcome.done);
        tap(dialog, "gdpr_privacy");
        tap(dialog, builder.getFooterTitle());
        waitFor(() -> outcome.done);
        // The agreed set holds the three checked keys, including gdpr_parents from the mail step,
        // and the status is 4; the server stores all three for the member.
        assertEquals(new HashSet<>(Arrays.asList("gdpr_term", "gdpr_privacy", "gdpr_parents")), new HashSet<>(outcome.result.getAgreeGDPR()));
        assertEquals("guardian@example.com", outcome.result.getEmailVerified());
        assertEquals(4, outcome.result.getAgreeGDPRStatus());
        JSONObject member = server.member(lorreRel.getMemberId());
        waitFor(() -> member.has("gdpr"));
        assertEquals(3, member.getJSONArray("gdpr").length());
    }

    @Test
    public void aMailThatFailsVerificationIsNotReported() throws Exception {
        signInGuest();
        server.project(lorreRel.getProjectId()).put("gdpr", new JSONArray()
                .put(new JSONObject().put("key", "gdpr_term"))
                .put(new JSONObject().put("key", "gdpr_parents")));
        LorreRelAgreeBuilder builder = new LorreRelAgreeBuilder().setAgeCertificationShow(true);
        Outcome<LorreRelAgreeInfo> outcome = new Outcome<>();
        lorreRel.showAgreeDialog(activity, builder, outcome);
        AgreeDialog dialog = shown(AgreeDialog.class);

        // No key is required here: under age leads to the mail step, the mail is sent but never
        // verified, and the user goes back to choose over age.
        tap(dialog, builder.getAgeUnderMessage());
        ((EditText) withText(dialog.getWindow().getDecorView(), "").stream()
                .filter(v -> v instanceof EditText).findFirst().get()).setText("guardian@example.com");
        tap(dialog, "gdpr_parents");
        tap(dialog, builder.getEmailSend());
        waitFor(() -> builder.getEmailSendSuccess().equals(ShadowToast.getTextOfLatestToast()));
        tap(dialog, builder.getEmailConfirm());
        waitFor(() -> builder.getEmailAuthFail().equals(ShadowToast.getTextOfLatestToast()));

        tap(dialog, builder.getEmailBack());
        tap(dialog, builder.getAgeOverMessage());
        tap(dialog, builder.getFooterTitle());
        waitFor(() -> outcome.done);
        // An address that was never verified is reported as an empty string.
        assertEquals("", outcome.result.getEmailVerified());
    }
}
