package io.lorrerel.common;

import com.navercorp.nelo2.android.NeloLogManager;

/**
 * The SDK's way into the log collector: a debug entry whose type is the category. Dropped until
 * UsageTracker has initialized the log manager.
 */
public abstract class CrashReporter {

    public static void log(String category, String message) {
        // Checked on every call, so logging starts as soon as the manager is initialized.
        if (!NeloLogManager.isInitialized()) {
            return;
        }
        NeloLogManager.logDebug(category, message);
    }
}
