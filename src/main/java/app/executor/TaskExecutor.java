/*
 * Runs submitted tasks one at a time, in submission order, on a single worker thread named
 * TASK_EXECUTE_THREAD_NAME. getInstance creates the one shared instance lazily under the class
 * lock, and execute hands each task to its unbounded queue.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
  private final ExecutorService executor;

  private static TaskExecutor instance;

  static final String TASK_EXECUTE_THREAD_NAME = "TD.TaskExecuteThread";

  private TaskExecutor() {
    new LinkedBlockingQueue<Runnable>();
    // Core and maximum pool size are both 1, so the keep-alive time never applies and waiting
    // tasks stay in the queue.
    executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<Runnable>(),
        new ThreadFactory() {
          @Override
          public Thread newThread(Runnable runnable) {
            return new Thread(runnable, TASK_EXECUTE_THREAD_NAME);
          }
        });
  }

  public static synchronized TaskExecutor getInstance() {
    try {
      if (instance == null) {
        instance = new TaskExecutor();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return instance;
  }

  public void execute(Runnable task) {
    try {
      executor.execute(task);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
