/*
 * Writes a debug-level message through the platform Log only when the caller's flag is true.
 */
package app.diagnostics;

import android.util.Log;

/**
 * Utility class wrapping {@link android.util.Log}.
 *
 */

public abstract class DebugLog {

  public static void logIfEnabled(
      final boolean isEnabled, final String tag, final String msg) {
    if (isEnabled) {
      Log.d(tag, msg);
    }
  }
}
