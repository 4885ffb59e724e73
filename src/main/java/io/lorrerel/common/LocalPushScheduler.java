/*
 * Schedules a one-shot local notification alarm and removes it again. register stores the builder
 * and turns its title, message and id into a broadcast PendingIntent aimed at the builder's
 * receiver class. It then parses the builder's date string as local "yyyy-MM-dd HH:mm:ss" and sets
 * an RTC_WAKEUP alarm for that instant. cancel rebuilds an intent with the same id and receiver
 * class so that it matches the one register created, then cancels both the alarm and any
 * notification posted under that id.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalPushScheduler {

    /**
     * Holds the PendingIntent from the latest register call, or null when that call's message was
     * empty.
     */
    PendingIntent pendingIntent = null;
    /**
     * Set by register before any validation, so getPushId reports this builder's id even when
     * scheduling then fails; it is -1 only before any register call.
     */
    LorreRelLocalPushBuilder pushBuilder = null;

    private PendingIntent createPendingIntent(Activity context, int id, String title, String message,
                                              Class<? extends AlarmReceiver> receiverClass) {
        // With no message there is nothing to show, so this returns null and register schedules
        // nothing.
        if (TextUtils.isEmpty(message)) {
            LorreRelLog.w("message is empty");
            return null;
        }

        Intent intent = new Intent(context, receiverClass);

        //BundleExtra를 통해 브로드 캐스트가 전달될때 보여줄 데이터를 설정할 수 있다.
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        // The receiver posts its notification under this id, which lets cancel remove it with
        // NotificationManager.cancel(id).
        intent.putExtra("id", id);

        PendingIntent sender = null;
        // The id is also the request code, so each id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT means registering the same id again replaces the title and message.
        // API 31+ requires an explicit mutability flag.
        if(Build.VERSION.SDK_INT >= 31)
            sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        else
            sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return sender;
    }

    void cancel(Activity context, int id, Class<? extends AlarmReceiver> receiverClass) {
        LorreRelLog.v("cancel - " + id);
        try {

            // A null class falls back to AlarmReceiver. The class must equal the one used at
            // register, or the intent will not match and the alarm stays set.
            Intent intent = new Intent(context, (receiverClass == null) ? AlarmReceiver.class : receiverClass);

            // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with this id and intent
            // before creating a new one; the alarm set with it is cancelled, and a notification it
            // showed is removed.
            PendingIntent sender;
            if(Build.VERSION.SDK_INT >= 31)
                sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            else
                sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(sender);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        }
        catch(Exception e) {
            LorreRelLog.e("failed to cancel alarm!", e);
        }
    }

    public int getPushId() {
        if (pushBuilder == null) return -1;
        return pushBuilder.getId();
    }

    void register(LorreRelLocalPushBuilder builder) {
        if (builder == null) return;

        pushBuilder = builder;

        LorreRelLog.v("registerRelativeTime - " + builder.toString());

        pendingIntent = createPendingIntent(builder.getActivity(), builder.getId(), builder.getTitle(), builder.getMessage(), builder.getReceiverClass());
        if(pendingIntent == null) {
            LorreRelLog.w("sender null");
            return;
        }
        
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Strict parsing makes an out-of-range field such as month 13 throw, and the catch
            // below logs it, instead of rolling over into a later date.
            sdf.setLenient(false); //Disable Smart mode

            Date parsed = sdf.parse(builder.getDateString());

            LorreRelLog.d("date - " + parsed + ", " + parsed.getTime());

            AlarmManager alarmManager = (AlarmManager) builder.getActivity().getSystemService(Context.ALARM_SERVICE);
            // set is inexact, so the system may batch or defer delivery. A time already in the
            // past fires almost at once.
            alarmManager.set(AlarmManager.RTC_WAKEUP, parsed.getTime(), pendingIntent);
        }
        catch(Exception e) {
            LorreRelLog.e("failed alarm!", e);
        }
    }

}
