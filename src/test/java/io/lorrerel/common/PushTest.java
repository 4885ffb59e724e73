/*
 * Exercises the SDK's push paths under Robolectric: messages given straight to a newly created
 * LorreRelFCMService, the consent flags and token that a sign-in sends to the test server, and
 * local pushes scheduled through AlarmManager. Notifications are read from the shadow
 * NotificationManager, remote ones under id 100 and local ones under the id that sendLocalPush
 * returns. The consent test depends on call order: flags are set on the device before each guest
 * sign-in, and signOut waits for logout's callback before the next sign-in starts. Server answers
 * arrive on the main looper, so waits go through await, which idles it until the server record
 * matches.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelType;

/** Remote push through LorreRelFCMService, the push token and flags on the server, local push. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends PushChatTestSupport {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private LorreRelFCMService fcmService() {
        // Built and created by Robolectric, so the service's onCreate has run before
        // onMessageReceived is called on it.
        return Robolectric.buildService(LorreRelFCMService.class).create().get();
    }

    @Test
    public void notificationMessageShowsTitleAndLongTextAndATapOpensTheLaunchActivity() {
        String body = "The winter event starts tonight: log in before midnight to collect the frost armour set and double experience.";
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender-1");
        // The gcm.n.* keys make RemoteMessage treat this as a notification message with a title
        // and body, unlike the plain data keys in the image test.
        bundle.putString("gcm.n.title", "Winter event");
        bundle.putString("gcm.n.body", body);
        fcmService().onMessageReceived(new RemoteMessage(bundle));

        Notification shown = notifications().getNotification(100);
        assertEquals("Winter event", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(body, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The long body must be given both as the content text and as BigTextStyle's big text, so
        // the whole sentence shows when the notification is expanded.
        assertEquals(Notification.BigTextStyle.class.getName(), shown.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(body, shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("Cabal", shown.getChannelId());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap must open an activity, checked by the class name of the saved intent's
        // component.
        assertTrue(shadowOf(shown.contentIntent).isActivityIntent());
        assertEquals("com.dorvira.cabal.androidtv.SplashActivity", tap.getComponent().getClassName());
    }

    @Test
    public void dataMessageWithAnImageUsesTheBigPictureStyle() throws Exception {
        // An 8x8 PNG served from a loopback HTTP server on a free port (port 0) gives the service
        // a real image to download for the picture.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/banner.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, png.size());
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png.toByteArray());
                }
            }
        });
        images.start();
        try {
            Bundle bundle = new Bundle();
            // Plain title, content and imageUrl keys without the gcm.n. prefix make this a
            // data-only message.
            bundle.putString("title", "New costume");
            bundle.putString("content", "In the shop now");
            bundle.putString("imageUrl", "http://127.0.0.1:" + images.getAddress().getPort() + "/banner.png");
            fcmService().onMessageReceived(new RemoteMessage(bundle));
        } finally {
            // The image server is stopped before the assertions, so the picture asserted below
            // must already be downloaded when onMessageReceived returns.
            images.stop(0);
        }

        Notification shown = notifications().getNotification(100);
        assertEquals("New costume", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigPictureStyle.class.getName(), shown.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void pushAndNightConsentReachTheServerAndAreReadBackAtTheNextSignIn() throws Exception {
        // Consent is set on the device before the sign-in, so that sign-in sends push off and
        // night on, and the wait polls the member record until it reads false/true.
        lorreRel.setting.setAgreePush(false);
        lorreRel.setting.setAgreeNight(true);
        final String memberId = guestLogin();
        await("push off, night on", new Condition() {
            public boolean met() { return flags(memberId).equals("false/true"); }
        });

        // with no consent kept on the device, the next sign-in sends the flags the server gave back
        lorreRel.setting.setAgreeInfo(null);
        signOut();
        // The token changes while signed out; the next guest sign-in must send it, and the same
        // device signs back in as the same member.
        fcmService().onNewToken("fcm-token-2");
        assertEquals(memberId, guestLogin());
        await("the new token", new Condition() {
            public boolean met() { return "fcm-token-2".equals(server.member(memberId).optString("token")); }
        });
        // A sign-in with no consent kept on the device leaves the server's flags as they were.
        assertEquals("false/true", flags(memberId));

        // With consent kept on the device again, the next sign-in overwrites the server's flags
        // with the device's values.
        lorreRel.setting.setAgreePush(true);
        lorreRel.setting.setAgreeNight(false);
        signOut();
        guestLogin();
        await("push on, night off", new Condition() {
            public boolean met() { return flags(memberId).equals("true/false"); }
        });
    }

    private String flags(String memberId) {
        JSONObject member = server.member(memberId);
        // optBoolean gives false for a missing key, so a member record without flags reads
        // false/false instead of throwing.
        return member.optBoolean("push") + "/" + member.optBoolean("night");
    }

    private void signOut() throws Exception {
        // A one-element array lets the anonymous listener set a flag that the wait can poll;
        // failure also sets it, so the wait ends either way and the next step runs.
        final boolean[] done = new boolean[1];
        LorreRelChannel.getInstance().logout(activity, new LorreRelCommonListener() {
            public void onSuccess() { done[0] = true; }
            public void onFailure(LorreRelError error) { done[0] = true; }
        });
        await("logout", new Condition() {
            public boolean met() { return done[0]; }
        });
    }

    @Test
    public void localPushSetsAnAlarmThatShowsTheNotification() throws Exception {
        LorreRelLocalPushBuilder builder = new LorreRelLocalPushBuilder(activity)
                .setTitle("Energy full").setMessage("Your energy is full again").setDateString("2031-05-04 09:30:00").build();
        int id = lorreRel.sendLocalPush(builder);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The expected trigger time is the same date string parsed in the default time zone, so
        // the alarm must fire at that local time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2031-05-04 09:30:00").getTime(), alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        // The fired alarm's delivery is handled on the main looper, which must be idled before the
        // notification can be looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Notification shown = notifications().getNotification(id);
        assertEquals("Energy full", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full again", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.dorvira.cabal.androidtv.SplashActivity", shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cancelRemovesTheAlarmAndTheShownNotification() throws Exception {
        int shownId = lorreRel.sendLocalPush(new LorreRelLocalPushBuilder(activity).setId(7).setMessage("first").setDateString("2031-05-04 09:30:00").build());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second push is dated a day later and its alarm is not fired, so exactly one alarm
        // stays scheduled while the first push's notification is shown.
        int pendingId = lorreRel.sendLocalPush(new LorreRelLocalPushBuilder(activity).setId(8).setMessage("second").setDateString("2031-05-05 09:30:00").build());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertNotNull(notifications().getNotification(shownId));

        // Cancelling the pending id removes its alarm, and cancelling the shown id removes its
        // notification, so cancelLocalPush covers both states.
        lorreRel.cancelLocalPush(activity, pendingId, null);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        lorreRel.cancelLocalPush(activity, shownId, null);
        assertNull(notifications().getNotification(shownId));
    }

    @Test
    public void localPushWithAnInvalidDateIsNotBuilt() {
        // Month 13 is not a valid date, so build() returns null and no push is made from it.
        assertNull(new LorreRelLocalPushBuilder(activity).setMessage("m").setDateString("2031-13-04 09:30:00").build());
    }
}
