package io.lorrerel.common;

/**
 * Animation resource ids of the SDK.
 */
public abstract class AnimIds {
    /**
     * Not final, so it can be reassigned at run time.
     */
    public static int shake = 2130838528;
}
