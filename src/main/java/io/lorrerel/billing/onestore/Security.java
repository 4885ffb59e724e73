/*
 * Produces random strings from a fixed character pool, and holds one process-wide token string
 * that setToken overwrites. Both members are static, so no instance is needed.
 */
package io.lorrerel.billing.onestore;

import java.security.SecureRandom;

public abstract class Security {

    private static String token = "";

    // Builds a 20 character random string from digits, letters and symbols.
    public static String generateRandomString() {
        char[] array = new char[] {'~', '!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '_', '+', '-', '{', '}', '|',
                '\\', '/', '.', '.', '=', '[', ']', '?', '<', '>'};

        StringBuilder sb = new StringBuilder();

        for (char c = '0'; c <= '9'; c++) {
            sb.append(c);
        }

        for (char c = 'a'; c <= 'z'; c++) {
            sb.append(c);
        }

        for (char c = 'A'; c <= 'Z'; c++) {
            sb.append(c);
        }

        for (int i = 0; i < array.length; i++) {
            sb.append(array[i]);
        }

        // The pool is 10 digits, 52 letters and the 27 array entries, 89 entries in all, and it is
        // rebuilt on each call.
        char[] data = sb.toString().toCharArray();

        sb = new StringBuilder();

        SecureRandom r = new SecureRandom();

        for (int i = 0; i < 20; i++) {
            // nextInt(data.length) gives an index from 0 to 88, so each of the 20 picks is drawn
            // uniformly over the 89 pool entries.
            sb.append(data[r.nextInt(data.length)]);
        }

        return sb.toString();
    }

    public static void setToken(String t) {
        token = t;
    }
}
