package com.navercorp.nelo2.android.util;

/**
 * Unchecked: the encrypted file store raises it for any key, cipher or file failure.
 */
public class UnexpectedSecurityException extends RuntimeException {
    /**
     * Keeps the cause, so the underlying error shows in the stack trace.
     */
    public UnexpectedSecurityException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnexpectedSecurityException(Throwable cause) {
        super(cause);
    }
}
