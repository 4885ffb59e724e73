/*
 * Returns the API level of the running Android system, read from Build.VERSION at each call.
 */
package app.lifecycle;

import android.os.Build;

public abstract class SdkVersion {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
