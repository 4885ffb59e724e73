/*
 * Closes any Closeable and swallows whatever the close throws, so a failing close never reaches
 * the caller.
 */
package app.diagnostics;

import java.io.Closeable;

public abstract class ResourceCloser {
  /**
   * Closes quietly; null is allowed.
   */
  public static void close(Closeable closeable) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (Exception e) {
    }
  }
}
