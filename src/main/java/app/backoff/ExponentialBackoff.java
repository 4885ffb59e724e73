/*
 * Computes retry delays that grow geometrically with each call to nextDelay, optionally spread by
 * random jitter, then clamped to a minimum and maximum. nextDelay reads and advances attempt,
 * resetAttempt rewinds it, and the fluent setters change the bounds and jitter between calls.
 */
package app.backoff;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ExponentialBackoff {
    private long minDelay = 100L;
    private long maxDelay = 10000L;
    private int multiplier = 2;
    private double jitter;
    private int attempt;

    public long nextDelay() {
        // Base delay is minDelay × multiplier^attempt, with attempt read before its increment, so
        // the first call gives minDelay; BigInteger keeps large attempts from overflowing before
        // clamping, e.g. 100 × 2^7 = 12800 clamps to 10000.
        BigInteger attemptDelay = BigInteger.valueOf(minDelay)
                .multiply(BigInteger.valueOf(multiplier).pow(attempt++));

        if (jitter != 0D) {
            double randomDelay = Math.random();
            BigInteger jitterDelta = BigDecimal.valueOf(randomDelay).multiply(BigDecimal.valueOf(jitter))
                    .multiply(new BigDecimal(attemptDelay)).toBigInteger();

            // The tenth digit of the same random value picks the sign: random 0.42 with jitter 0.5
            // on 800 gives a delta of 168, floor(4.2)=4 is even, so the result is 632.
            if ((((int) Math.floor(randomDelay * 10)) & 1) == 0) {
                attemptDelay = attemptDelay.subtract(jitterDelta);
            } else {
                attemptDelay = attemptDelay.add(jitterDelta);
            }
        }

        // The maximum is applied first and the minimum second, so if minDelay exceeds maxDelay the
        // result is minDelay.
        return attemptDelay.min(BigInteger.valueOf(maxDelay))
                .max(BigInteger.valueOf(minDelay)).longValue();

    }

    public int getAttempt() {
        return attempt;
    }

    public void resetAttempt() {
        this.attempt = 0;
    }

    public ExponentialBackoff setMinDelay(long minDelayMillis) {
        this.minDelay = minDelayMillis;
        return this;
    }

    public ExponentialBackoff setMaxDelay(long maxDelayMillis) {
        this.maxDelay = maxDelayMillis;
        return this;
    }

    public ExponentialBackoff setJitter(double ratio) {
        // Written as a negated range test so that NaN is rejected as well; 1 itself is excluded.
        if (!(ratio >= 0 && ratio < 1)) {
            throw new IllegalArgumentException("jitter must be between 0 and 1");
        }

        this.jitter = ratio;
        return this;
    }
}
