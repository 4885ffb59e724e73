/*
 * Runs one task after growing delays taken from a RetryCounter, keeping at most one pending
 * ScheduledFuture. start arms the first run, retryOrCancel either advances the counter and re-arms
 * or stops, and cancel drops the pending run and resets the count; all three synchronize on the
 * instance.
 */
package app.retry;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BackoffScheduler {

  private ScheduledExecutorService executor;

  private Runnable task;

  private ScheduledFuture scheduled;

  private RetryCounter backoff;

  public BackoffScheduler(Runnable task, int initialDelay, int maxAttempts,
                          ScheduledExecutorService executor) {
    this.backoff = new RetryCounter(initialDelay, maxAttempts);
    this.executor = executor;
    this.task = task;
    this.scheduled = null;
  }

  public synchronized void retryOrCancel() {
    if (backoff.hasRemaining()) {
      backoff.recordAttempt();
      reschedule();
    } else {
      cancel();
    }
  }

  public synchronized void cancel() {
    if (scheduled != null) {
      scheduled.cancel(false);
    }
    scheduled = null;
    backoff.reset();
  }

  public synchronized void start() {
    // scheduled is not cleared when the task finishes, so start stays a no-op until cancel, or an
    // exhausted retryOrCancel, resets it.
    if (scheduled != null) {
      return;
    }
    backoff.reset();
    reschedule();
  }

  private void reschedule() {
    Future current = scheduled;
    if (current != null) {
      current.cancel(false);
    }
    // With initialDelay 1000 and maxAttempts 3, start waits 1000 ms, then retries wait 2000, 3000
    // and 4000 ms, and the next retryOrCancel cancels.
    scheduled = executor.schedule(task, backoff.nextDelay(), TimeUnit.MILLISECONDS);
  }

}
