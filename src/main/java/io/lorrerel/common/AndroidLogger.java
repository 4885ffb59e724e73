/*
 * Forwards only the warning and error levels to Android's Log, passing on the tag, message and
 * throwable, and drops every other level.
 */
package io.lorrerel.common;

import android.util.Log;

public class AndroidLogger extends AbstractLogger {

    @Override
    protected void log(int level, String tag, String message, Throwable t) {
        if (level < Log.WARN) {
            return;
        }

        if (level == Log.WARN) {
            Log.w(tag, message, t);
        } else if (level == Log.ERROR) {
            Log.e(tag, message, t);
        }
    }
}
