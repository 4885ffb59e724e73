/* Stand-in for Samsung IAP's HelperDefine (the Samsung IAP library is not on Maven Central). */
package com.samsung.android.sdk.iap.lib.helper;

public class HelperDefine {
    public static final int IAP_ERROR_NONE = 0;
    public static final int IAP_PAYMENT_IS_CANCELED = 1;

    public enum OperationMode {
        OPERATION_MODE_TEST,
        OPERATION_MODE_PRODUCTION
    }
}
