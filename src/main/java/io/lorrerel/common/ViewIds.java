/*
 * Exposes four public static int ids that are not final, so any code can reassign them at runtime.
 */
package io.lorrerel.common;

/**
 * Resource identifiers.
 */
public abstract class ViewIds {
    public static int third = 2131296478;
    public static int second = 2131296580;
    public static int first = 2131296581;
    public static int listItemText = 2131297280;
}
