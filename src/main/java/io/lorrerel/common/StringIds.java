package io.lorrerel.common;

/**
 * String resource ids of the agreement dialog.
 */
public abstract class StringIds {
    /**
     * Public and not final, so the id can be replaced at run time.
     */
    public static int showDetail = 2131690528;
}
