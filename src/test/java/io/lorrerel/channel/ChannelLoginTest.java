/*
 * Runs sign-in through each social channel against the platform server and log collector that
 * ChannelTestSupport starts. Device accounts are placed per test on the Google and Facebook SDK
 * classes, and on the server for Apple. Most tests log in, check the member id and token against
 * the LorreRel state, then sign in again and expect the same member. Other tests cover cancelling
 * in each provider, Facebook with no device account and a device with no active network, each
 * checked by its error code.
 */
package io.lorrerel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import io.lorrerel.common.LorreRel;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Login with the social channels: a new member, the same member again, cancel, no network. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest extends ChannelTestSupport {

    @Test
    public void googleLoginCreatesAMemberAndLogsInToItAgainAfterLogout() throws Exception {
        // The account that the Google sign-in screen will return.
        GoogleSignIn.setDeviceAccount("g-1", "Gamer One", "one@example.com");

        LorreRelUserInfo first = login(LorreRelChannelType.GOOGLE, Activity.RESULT_OK).user();
        assertEquals("g-1", first.getUserId());
        assertEquals(LorreRel.getInstance().getMemberId(), first.getMemberid());
        assertEquals(LorreRel.getInstance().getToken(), first.getToken());
        // The member id and the token are distinct values.
        assertFalse(first.getMemberid().equals(first.getToken()));
        assertTrue(channel.isLinked(LorreRelChannelType.GOOGLE));
        assertEquals(LorreRelChannelType.GOOGLE, channel.getLastLoginType());

        assertNull(logout().error);
        // Logout also signs the Google account out of the device.
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));

        // The same account maps to the same member again.
        LorreRelUserInfo again = login(LorreRelChannelType.GOOGLE, Activity.RESULT_OK).user();
        assertEquals(first.getMemberid(), again.getMemberid());
    }

    @Test
    public void facebookLoginCreatesAMemberAndLogsInToItAgain() {
        LoginManager.setDeviceAccount("fb-1", "Face One", "face@example.com");

        LorreRelUserInfo first = login(LorreRelChannelType.FACEBOOK, Activity.RESULT_OK).user();
        assertEquals("fb-1", first.getUserId());
        assertTrue(channel.isLinked(LorreRelChannelType.FACEBOOK));

        // the token is still valid: no login screen this time
        Outcome again = new Outcome();
        channel.login(activity, LorreRelChannelType.FACEBOOK, again);
        assertEquals(first.getMemberid(), again.await().user().getMemberid());

        assertNull(logout().error);
        // Logout clears the Facebook access token too.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void appleLoginCreatesAMemberAndLogsInToItAgain() throws Exception {
        server.setAppleAccount("apple-1", "apple@example.com", "Apple One");

        Outcome first = new Outcome();
        channel.login(activity, LorreRelChannelType.APPLE, first);
        // Apple sign-in runs in a dialog holding a WebView, so the test does the browser's part
        // before waiting for the answer.
        browseAppleSignIn();
        LorreRelUserInfo user = first.await().user();
        assertEquals("apple-1", user.getUserId());
        assertTrue(channel.isLinked(LorreRelChannelType.APPLE));

        Outcome again = new Outcome();
        channel.login(activity, LorreRelChannelType.APPLE, again);
        assertEquals(user.getMemberid(), again.await().user().getMemberid());
    }

    @Test
    public void thirdPartyUserLogsInToTheSameMemberEachTime() {
        Outcome first = new Outcome();
        // Only a user id from the other SDK is passed; there is no provider screen to finish.
        channel.loginByThirdPartySDK(activity, "sdk-user-1", first);
        LorreRelUserInfo user = first.await().user();
        assertEquals(LorreRel.getInstance().getMemberId(), user.getMemberid());
        assertEquals(LorreRelChannelType.THIRDPARTYSDK, channel.getLastLoginType());

        Outcome again = new Outcome();
        channel.loginByThirdPartySDK(activity, "sdk-user-1", again);
        assertEquals(user.getMemberid(), again.await().user().getMemberid());
    }

    @Test
    public void cancelInTheProviderReachesOnCancel() {
        GoogleSignIn.setDeviceAccount("g-1", "Gamer One", "one@example.com");
        // login finishes the provider's screen with RESULT_CANCELED, which must arrive as a cancel
        // for both Google and Facebook.
        assertTrue(login(LorreRelChannelType.GOOGLE, Activity.RESULT_CANCELED).cancelled);
        assertTrue(login(LorreRelChannelType.FACEBOOK, Activity.RESULT_CANCELED).cancelled);

        Outcome apple = new Outcome();
        channel.login(activity, LorreRelChannelType.APPLE, apple);
        // For Apple the cancel is the dialog's own cancel.
        appleDialog().cancel();
        assertTrue(apple.await().cancelled);
        // After the three cancels no token is held.
        assertEquals("", LorreRel.getInstance().getToken());
    }

    @Test
    public void facebookLoginWithNoAccountOnTheDeviceFails() {
        // ChannelTestSupport leaves no Facebook account on the device, so even RESULT_OK ends in
        // an error.
        Outcome outcome = login(LorreRelChannelType.FACEBOOK, Activity.RESULT_OK);
        assertEquals(2003, outcome.error.getCode());
    }

    @Test
    public void loginWithoutNetworkReachesItsError() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline; no screen is finished, and the
        // error comes back on its own.
        shadowOf(cm).setActiveNetworkInfo(null);
        Outcome outcome = new Outcome();
        channel.login(activity, LorreRelChannelType.GOOGLE, outcome);
        assertEquals(3001, outcome.await().error.getCode());
    }

    private Dialog appleDialog() {
        // Idles the main looper for up to 10 s until a dialog appears.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertNotNull("no Apple sign-in page", ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    /** The browser's part: opens the page the dialog loads and follows its redirect into the WebView. */
    private void browseAppleSignIn() throws Exception {
        // The WebView is taken as the first child of the dialog's content view.
        WebView webView = (WebView) ((ViewGroup) appleDialog().findViewById(android.R.id.content)).getChildAt(0);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the Location header can be read and given to the WebView
        // client, which must claim the URL by returning true.
        page.setInstanceFollowRedirects(false);
        String location = page.getHeaderField("Location");
        page.disconnect();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location));
    }
}
