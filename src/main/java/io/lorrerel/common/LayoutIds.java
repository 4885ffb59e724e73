/*
 * Exposes three public static int ids that are not final, so any code can reassign them.
 */
package io.lorrerel.common;

/**
 * Resource identifiers.
 */
public abstract class LayoutIds {
    public static int first = 2131492935;
    public static int second = 2131492936;
    public static int listItemLayout = 2131493888;
}
