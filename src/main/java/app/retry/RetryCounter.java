package app.retry;

/**
 * Counts retry attempts against a limit and derives a linearly growing delay from them.
 */
public class RetryCounter {

  private final int initialDelay;

  private final int maxAttempts;

  private int attempts = 0;

  public RetryCounter(int initialDelay, int maxAttempts) {
    this.initialDelay = initialDelay;
    this.maxAttempts = maxAttempts;
  }

  public void recordAttempt() {
    attempts += 1;
  }

  public boolean hasRemaining() {
    // A maxAttempts of zero or less never allows a retry.
    return maxAttempts - attempts > 0;
  }

  public void reset() {
    attempts = 0;
  }

  public long nextDelay() {
    if (attempts == 0) {
      return initialDelay;
    }
    // Delay is initialDelay × (attempts + 1), e.g. 500 with two attempts gives 1500.
    return initialDelay * (attempts + 1);
  }

}
