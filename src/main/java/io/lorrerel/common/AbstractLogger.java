package io.lorrerel.common;

import android.util.Log;

public class AbstractLogger extends logging.LogRouter.DebugTree {
    // Tags each log line with the calling frame seven levels up and its line number.
    @Override
    protected String createStackElementTag(StackTraceElement element) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        if (stackTrace.length <= 7) {
            Log.i(AbstractLogger.class.getSimpleName(), "Synthetic stacktrace didn't have enough elements: are you using proguard?");
            return AbstractLogger.class.getSimpleName();
        }

        // Index 7 depends on the exact call depth from the logging call site. Adding a wrapper
        // shifts which frame is tagged.
        return super.createStackElementTag(stackTrace[7]) + ":" + stackTrace[7].getLineNumber();
    }
}
