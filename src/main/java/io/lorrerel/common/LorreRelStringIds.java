/*
 * Holds Android string resource ids as plain ints that SDK code uses to look up text. The fields
 * are public and not final, so any code may replace an id at runtime and every later lookup uses
 * the new value. Several names hold the same id and so show the same text.
 */
package io.lorrerel.common;

/**
 * String resource ids of the SDK.
 */
public abstract class LorreRelStringIds {
    public static int alertConfirm = 2131690499;
    public static int alertTitle = 2131690520;
    public static int billingNotReady = 2131690497;
    public static int storeNotReady = 2131690497;
    public static int store_not_ready = 2131690497;
    public static int cancel = 2131690498;
    public static int confirm = 2131690499;
    public static int cannotGoBack = 2131690521;
    public static int closeLabel = 2131690525;
    public static int commonVersion = 2131689609;
    public static int sdkVersion = 2131689609;
    public static int fileChooserError = 2131690522;
    public static int fileChooserTitle = 2131690523;
    public static int introCheckLabel = 2131690524;
    public static int todayCheckLabel = 2131690524;
    public static int lorrerel_galaxystore_version = 2131690510;
    public static int storeType = 2131690526;
    public static int withdrawDate = 2131690527;
}
