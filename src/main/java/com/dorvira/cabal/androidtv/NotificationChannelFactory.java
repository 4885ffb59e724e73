/*
 * Wraps the NotificationChannel constructor; that platform class exists only from API 26, so
 * callers need that level before calling.
 */
package com.dorvira.cabal.androidtv;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createChannel(String identifier,
                                                    CharSequence name, int importance) {
        return new NotificationChannel(identifier, name, importance);
    }
}
