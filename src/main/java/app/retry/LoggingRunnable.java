package app.retry;

import android.util.Log;

/**
 * Wraps a Runnable so that any RuntimeException or Error it throws is logged under TAG and then
 * rethrown unchanged to whatever runs it.
 */
public final class LoggingRunnable implements Runnable {

  private static final String TAG = "LoggingRunnable";

  private final Runnable delegate;

  public LoggingRunnable(Runnable delegate) {
    this.delegate = delegate;
  }

  @Override
  public void run() {
    try {
      delegate.run();
    } catch (RuntimeException e) {
      Log.e(TAG, "Puree detected an uncaught runtime exception while executing", e);
      throw e;
    } catch (Error e) {
      Log.e(TAG, "Puree detected an uncaught error while executing", e);
      throw e;
    }
  }

}
