package io.lorrerel.common;

/**
 * String resource ids the SDK reads.
 */
public class LorreRelStringIds {
    public static int sdkVersion = 2131689609;
}
