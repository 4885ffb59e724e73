/*
 * Turns incoming push messages into one system notification and stores the device's push token.
 * onMessageReceived takes the title, channel, text and image URL from the data payload or the
 * notification payload, falling back to app string resources, and passes them to notifyWithRetry.
 * That method resolves the app's launcher activity and tries to build and post the notification at
 * once; if that fails, it retries once on the main looper after 100 ms. makeDefaultNotification
 * does the building, fetches an optional picture through Glide, and posts only when the SDK's
 * getForegroundPush flag is true.
 */
package io.lorrerel.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.dorvira.cabal.androidtv.NotificationChannelFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 푸시수신 MessageService
 */
public class LorreRelFCMService extends FirebaseMessagingService {
    private final String prevPushIdKey = "PrevPushId";

    public LorreRelFCMService() {
    }

    /**
     * Downloads and decodes the image at url, sized to a 64 dp square in pixels; density 2.0 gives
     * round(128.0) = 128 px. future.get blocks the calling thread until Glide finishes, and any
     * exception is logged and turned into null, which makes the caller fall back to the text
     * style.
     */
    private Bitmap loadBitmap(String url) {
        Context ctx = getApplicationContext();

        Resources rsc = ctx.getResources();
        float density = rsc.getDisplayMetrics().density;
        int dp = Math.round(64 * density);

        try {
            Future future = Glide.with(getApplicationContext()).asBitmap().load(url).submit(dp, dp);

            return (Bitmap) future.get();

        } catch (final ExecutionException e) {
            Log.e("FCMService", "ExecutionException occurs. check the trace log.");
            e.printStackTrace();
        } catch (final InterruptedException e) {
            Log.e("FCMService", "InterruptedException occurs. check the trace log.");
            e.printStackTrace();
        } catch (final Exception e) {
            Log.e("FCMService", "Exception occurs. check the trace log.");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks up the drawable ic_stat_lorrerel_small by name in the app's own package; getIdentifier
     * returns 0 when no such resource exists.
     */
    private int getSmallIconResId(Context context) {
        String packageNames = context.getPackageName();

        return context.getResources().getIdentifier("ic_stat_lorrerel_small", "drawable", packageNames);
    }

    /**
     * FCM 수신시  Notification 정의
     */
    private void makeDefaultNotification(String title, String message, int iconResId, Class receiverClass, String channel, String bigImage) {
        // Does nothing when message is null or empty, so a push without text is never shown. Every
        // caller in this file passes -1 for iconResId, so the resource large icon is never set on
        // these paths.
        Log.d("FCMService", "makeDefaultNoti - " + title + ", message : " + message);

        if (!TextUtils.isEmpty(message)) {

            // ACTION_MAIN plus CATEGORY_LAUNCHER target the launcher activity that notifyWithRetry
            // resolved. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a service
            // context rather than an activity.
            Intent intent = new Intent(getApplicationContext(), receiverClass);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent resultPendingIntent;

            // From API S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there. The fixed request code 0 combined with FLAG_UPDATE_CURRENT makes every push
            // reuse and update the same PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                resultPendingIntent = PendingIntent.getActivity(
                        getApplicationContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
            } else {
                resultPendingIntent = PendingIntent.getActivity(
                        getApplicationContext(),
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
            }

            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API O. Creating a channel whose id already exists does not
            // make a duplicate, so repeating this on every push is harmless. The channel string
            // serves as both the channel id and its visible name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannelFactory.createChannel(
                        channel,
                        channel,
                        NotificationManager.IMPORTANCE_HIGH)
                );
            }

            NotificationCompat.Builder b = new NotificationCompat.Builder(getApplicationContext(), channel)

                    .setSmallIcon(getSmallIconResId(getApplicationContext()))
                    .setTicker(message)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true);

            if (iconResId != -1)
                b.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), iconResId));


            // When bigImage is set and loads, the picture becomes both the collapsed large icon
            // and the expanded big picture, and bigLargeIcon(null) hides the large icon in the
            // expanded view. A failed or skipped load leaves loadedBitmap null, and the big-text
            // style is used instead.
            Bitmap loadedBitmap = null;

            if (!TextUtils.isEmpty(bigImage)) {
                loadedBitmap = loadBitmap(bigImage);
            }

            if (loadedBitmap != null) {
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();

                b.setLargeIcon(loadedBitmap);
                s.bigPicture(loadedBitmap);
                s.bigLargeIcon(null);

                // 사전에 setStyle을 호출해줘야 펼쳐진 Notification을 사용할 수 있다.
                b.setStyle(s);
            } else {
                // 기존 style 형태
                NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();

                s.setBigContentTitle(title);
                s.bigText(message);

                b.setStyle(s);
            }

            b.setContentIntent(resultPendingIntent);
            // 2 is NotificationCompat.PRIORITY_MAX, which matters on devices before O; from O
            // onward the channel's high importance applies instead.
            b.setPriority(2);
            b.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // The notification is always built, but it is posted only when getForegroundPush
            // returns true; otherwise it is discarded.
            boolean pushOnBackground = LorreRel.getInstance().getForegroundPush();

            if (pushOnBackground) {
                // The fixed id 100 means each new push replaces the notification already shown
                // instead of stacking beside it.
                manager.notify(100, b.build());
            }
        }
    }

    /**
     * If the app has no launch intent, getLaunchIntentForPackage returns null, the chained call
     * throws, and the method returns without showing anything.
     */
    private void notifyWithRetry(final String title, final String message, final int iconResId, final String channel, final String imageUrl) {
        final String strClass;
        try {
            final String packageName = getApplicationContext().getPackageName();
            strClass = getApplicationContext().getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName();
            Log.d("FCMService", "Class = " + strClass);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The first attempt runs on the current thread. Any exception, whether from Class.forName
        // or from building the notification, falls through to a single delayed retry.
        try {
            //notification 생성...
            makeDefaultNotification(title, message, iconResId, Class.forName(strClass), channel, imageUrl);
            return;
        } catch (Exception e) {
            // retried below on the main looper
        }

        try {
            // The retry runs on the main looper 100 ms later. A second failure is only printed, so
            // at most two attempts are made.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        makeDefaultNotification(title, message, iconResId, Class.forName(strClass), channel, imageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Keeps the token the push service gives this device; sign-in sends it to the server.
     */
    @Override
    public void onNewToken(String token) {
        // The token is stored in preference file name_gamepotdevice under key key_pushtoken, and
        // each new token overwrites the previous one.
        LorreRelSharedPref.set(getApplicationContext(), "name_gamepotdevice", "key_pushtoken", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage == null) {
            Log.d("FCMService", "remoteMessage is null");
            return;
        }

        Log.d("FCMService", "From: " + remoteMessage.getFrom());
        Log.d("FCMService", "Collapse: " + remoteMessage.getCollapseKey());
        Log.d("FCMService", "MessageId: " + remoteMessage.getMessageId());
        Log.d("FCMService", "MessageType: " + remoteMessage.getMessageType());
        Log.d("FCMService", "SentTime: " + remoteMessage.getSentTime());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FCMService", "Message data payload: " + remoteMessage.getData());

            try {
                Map data = remoteMessage.getData();

                // Defaults come from string resources and are overridden field by field, with the
                // data payload taking precedence over the notification payload.
                String title = getApplicationContext().getResources().getString(R.string.lorrerel_app_title);
                String channel = getApplicationContext().getResources().getString(R.string.lorrerel_app_channel);

                // If data has a title key, a non-empty value wins, but an empty one keeps the
                // resource default without consulting the notification title, because that
                // fallback is in the else branch. For example, data {title: ""} with a
                // notification title of Hello still yields the default title.
                if (data != null && data.containsKey("title")) {
                    if (!TextUtils.isEmpty((String) data.get("title"))) {
                        title = (String) data.get("title");
                    }
                } else if (remoteMessage.getNotification() != null && !TextUtils.isEmpty(remoteMessage.getNotification().getTitle())) {
                    title = remoteMessage.getNotification().getTitle();
                }

                // The channel is taken from data as it stands, even when empty, and never from the
                // notification payload.
                if (data != null && data.containsKey("channel")) {
                    channel = (String) data.get("channel");
                }

                String message = "";
                String bigImage = "";

                // A content key wins even when its value is empty, and an empty message makes
                // makeDefaultNotification skip posting. The notification body is used only when
                // the key is absent.
                if (data != null && data.containsKey("content")) {
                    message = (String) data.get("content");
                } else if (remoteMessage.getNotification() != null && !TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
                    message = remoteMessage.getNotification().getBody();
                }

                if (data != null && data.containsKey("imageUrl")) {
                    bigImage = (String) data.get("imageUrl");
                }

                notifyWithRetry(title, message, -1, channel, bigImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (remoteMessage.getNotification() != null) {
            // Reached only when the data map is empty; a message with neither payload produces
            // only the log lines above.
            Log.d("FCMService", "Message Notification Title: " + remoteMessage.getNotification().getTitle());
            Log.d("FCMService", "Message Notification Title localization key: " + remoteMessage.getNotification().getTitleLocalizationKey());
            Log.d("FCMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Log.d("FCMService", "Message Notification Body localization key: " + remoteMessage.getNotification().getBodyLocalizationKey());
            Log.d("FCMService", "Message Notification Tag: " + remoteMessage.getNotification().getTag());

            try {
                // Notification-only messages always use the default channel and no image, and a
                // null or empty body means nothing is shown.
                String title = getApplicationContext().getResources().getString(R.string.lorrerel_app_title);
                String channel = getApplicationContext().getResources().getString(R.string.lorrerel_app_channel);

                if (!TextUtils.isEmpty(remoteMessage.getNotification().getTitle())) {
                    title = remoteMessage.getNotification().getTitle();
                }


                notifyWithRetry(title, remoteMessage.getNotification().getBody(), -1, channel, "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
