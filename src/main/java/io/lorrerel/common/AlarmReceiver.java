package io.lorrerel.common;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.dorvira.cabal.androidtv.NotificationChannelFactory;

/**
 * Base type for every receiver passed to LocalPushScheduler, which falls back to this class when
 * none is given. When the alarm fires it shows the local push's title and message; a tap opens the
 * app's launch activity.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String channel = context.getString(R.string.lorrerel_app_channel);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(NotificationChannelFactory.createChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent open = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder b = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getResources().getIdentifier("ic_stat_lorrerel_small", "drawable", context.getPackageName()))
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setAutoCancel(true)
                .setContentIntent(open);
        manager.notify(intent.getIntExtra("id", 0), b.build());
    }
}
