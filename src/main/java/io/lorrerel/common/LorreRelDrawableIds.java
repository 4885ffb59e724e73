/*
 * Static, reassignable drawable ids; checkedBox and uncheckedBox repeat the values of checkOn and
 * checkOff.
 */
package io.lorrerel.common;

/**
 * Drawable resource ids of the SDK.
 */
public abstract class LorreRelDrawableIds {
    public static int checkOn = 2131166208;
    public static int checkOff = 2131166209;
    public static int checkedBox = 2131166208;
    public static int uncheckedBox = 2131166209;
    public static int contentsBackground = 2131166216;
}
