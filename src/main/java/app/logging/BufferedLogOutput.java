/*
 * Buffers log JSON in a store and uploads it in batches on the logger's scheduled executor,
 * retrying through a BackoffScheduler. send saves each filtered entry and starts the retry timer;
 * when it fires, scheduleFlush queues flushBuffer, which locks the store, loads up to the batch
 * size for this logger and hands it to the subclass's sendBatch. The listener passed there decides
 * whether the timer schedules another flush or stops.
 */
package app.logging;

import app.listeners.ActionListener;
import app.queue.ItemList;
import app.retry.BackoffScheduler;
import app.retry.LoggingRunnable;

import com.cookpad.puree.PureeLogger;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.ScheduledExecutorService;

public abstract class BufferedLogOutput extends BaseLogOutput {

  ScheduledExecutorService scheduler;

  BackoffScheduler retryScheduler;

  @Override
  public void init(PureeLogger logger) {
    super.init(logger);
    // Saving, flushing and retry timing all run on this one executor.
    this.scheduler = logger.b();
    this.retryScheduler = new BackoffScheduler(new Runnable() {
      @Override
      public void run() {
        scheduleFlush();
      }
    }, filter.getInitialDelay(), filter.getMaxAttempts(), scheduler);
  }

  @Override
  public void send(final JsonObject json) {
    scheduler.execute(new LoggingRunnable(new Runnable() {
      @Override
      public void run() {
        JsonObject filteredJson = applyFilters(json);
        if (filteredJson != null) {
          logStore.save(getLoggerName(), filteredJson);
        }
      }
    }));
    // Does nothing while a flush is already scheduled, so a burst of sends shares one timer.
    retryScheduler.start();
  }

  public void scheduleFlush() {
    scheduler.execute(new LoggingRunnable(new Runnable() {
      @Override
      public void run() {
        flushBuffer();
      }
    }));
  }

  public void flushBuffer() {
    if (!logStore.lock()) {
      // Another flush holds the lock, so try again later with a longer delay until attempts run
      // out.
      retryScheduler.retryOrCancel();
      return;
    }

    final ItemList items = buildBatch();
    if (items.isEmpty()) {
      logStore.unlock();
      retryScheduler.cancel();
      return;
    }

    sendBatch(items.toJsonArray(), new ActionListener() {
      @Override
      public void onSuccess() {
        // More entries may remain after a full batch, so another flush is scheduled; unlocking
        // follows so that the next run can take the lock.
        retryScheduler.retryOrCancel();
        logStore.unlock();
      }

      @Override
      public void onFailure() {
        // Stops retries and passes the unsent batch to the store's submit before releasing the
        // lock.
        retryScheduler.cancel();
        logStore.submit(items);
        logStore.unlock();
      }
    });
  }

  public abstract void sendBatch(JsonArray logs, ActionListener listener);

  private ItemList buildBatch() {
        return logStore.load(getLoggerName(), filter.getBatchSize());
  }
}
