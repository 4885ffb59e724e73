/*
 * Signs a guest in through the channel before each test, then links provider accounts to that
 * member with createLinking and removes them with deleteLinking. Along the way it checks the
 * stored guest id, the last login type and the linked list. A link needs its sign-in screen
 * finished; an unlink answers without one.
 */
package io.lorrerel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import io.lorrerel.common.LorreRelSharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest links social accounts to its member, lists them and removes them. */
@RunWith(RobolectricTestRunner.class)
public class LinkingTest extends ChannelTestSupport {
    private LorreRelUserInfo guest;

    @Before
    public void loginAsGuest() {
        // Both providers get a device account, so the sign-in each link starts has an account to
        // return.
        GoogleSignIn.setDeviceAccount("g-1", "Gamer One", "one@example.com");
        LoginManager.setDeviceAccount("fb-1", "Face One", "face@example.com");
        Outcome outcome = new Outcome();
        channel.login(activity, LorreRelChannelType.GUEST, outcome);
        guest = outcome.await().user();
    }

    private Outcome link(LorreRelChannelType type) {
        Outcome outcome = new Outcome();
        channel.createLinking(activity, type, outcome);
        // The outcome is awaited only after the screen that createLinking started is finished with
        // RESULT_OK, which is the approved sign-in the link needs.
        finishStartedScreen(Activity.RESULT_OK);
        return outcome.await();
    }

    private Outcome unlink(LorreRelChannelType type) {
        Outcome outcome = new Outcome();
        channel.deleteLinking(activity, type, outcome);
        return outcome.await();
    }

    @Test
    public void guestLinksGoogleAndTheDeviceForgetsTheGuest() {
        assertFalse(LorreRelSharedPref.get(activity, "name_gamepotcommon", "key_guestmemberid", "").isEmpty());

        LorreRelUserInfo linked = link(LorreRelChannelType.GOOGLE).user();

        assertEquals(guest.getMemberid(), linked.getMemberid());
        // Linking keeps the guest's member id but clears the stored guest id to an empty string.
        assertEquals("", LorreRelSharedPref.get(activity, "name_gamepotcommon", "key_guestmemberid", ""));
        assertEquals(LorreRelChannelType.GOOGLE, channel.getLastLoginType());
        assertTrue(channel.isLinked(LorreRelChannelType.GOOGLE));
        // Only the linked provider is listed; the guest sign-in is not.
        assertEquals("[{\"provider\":\"google\"}]", channel.getLinkedList().toString());
    }

    @Test
    public void deletingLinksMovesTheLastLoginTypeAndAnswersForTheLastOne() {
        link(LorreRelChannelType.GOOGLE).user();
        link(LorreRelChannelType.FACEBOOK).user();

        assertNull(unlink(LorreRelChannelType.GOOGLE).error);
        assertFalse(channel.isLinked(LorreRelChannelType.GOOGLE));
        // Removing Google moves the last login type to the remaining Facebook link and signs the
        // Google account out.
        assertEquals(LorreRelChannelType.FACEBOOK, channel.getLastLoginType());
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));

        Outcome last = unlink(LorreRelChannelType.FACEBOOK);
        assertNull(last.error);
        assertFalse(channel.isLinked(LorreRelChannelType.FACEBOOK));
    }

    @Test
    public void guestOrUnlinkedProvidersCannotBeDeleted() {
        // 2005 answers both a member with no link and the GUEST type; 2006 answers a provider that
        // was never linked.
        assertEquals(2005, unlink(LorreRelChannelType.GOOGLE).error.getCode());
        link(LorreRelChannelType.GOOGLE).user();
        assertEquals(2005, unlink(LorreRelChannelType.GUEST).error.getCode());
        assertEquals(2006, unlink(LorreRelChannelType.FACEBOOK).error.getCode());
    }
}
