/* Stand-in for the ONE store SDK's Logger (the ONE store IAP library is not on Maven Central). */
package com.gaa.sdk.base;

public class Logger {
    /**
     * Does nothing here; the ONE store Logger sets its log level.
     */
    public static void setLogLevel(int level) {
    }
}
