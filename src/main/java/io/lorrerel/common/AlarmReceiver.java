package io.lorrerel.common;

import android.content.BroadcastReceiver;

/**
 * Base type for every receiver passed to LocalPushScheduler, which falls back to this class when
 * none is given.
 */
public abstract class AlarmReceiver extends BroadcastReceiver {
}
