/*
 * Checked exception. Its two-argument form joins title and message with one space, so ("Invalid
 * value", "(empty)") gives "Invalid value (empty)".
 */
package com.navercorp.nelo2.android.exception;

public class Nelo2Exception extends Exception {
    public Nelo2Exception(String message) {
        super(message);
    }

    public Nelo2Exception(String title, String message) {
        super(title + " " + message);
    }
}
