package io.lorrerel.common;

/**
 * Abstract holder with only static fields, so it is never instantiated. The fields are not final,
 * so they are not compile-time constants. They cannot serve as switch case labels, and code reads
 * whatever value is stored at run time, which any caller may reassign.
 */
public abstract class ResourceIds2 {
    public static int billing_not_ready = 2131690497;
    public static int resIdStoreNotReady = 2131690497;
    public static int lorrerel_mycard_version = 2131690509;
    public static int resIdBillingError = 2131690511;
    public static int resIdItemAlreadyOwned = 2131690512;
    public static int resIdItemNotOwned = 2131690513;
    public static int resIdItemUnavailable = 2131690514;
    public static int resIdOk = 2131690515;
    public static int resIdPending = 2131690516;
    public static int resIdPurchaseComplete = 2131690517;
    public static int resIdPurchaseError = 2131690518;
    public static int resIdUserCancelled = 2131690519;
}
