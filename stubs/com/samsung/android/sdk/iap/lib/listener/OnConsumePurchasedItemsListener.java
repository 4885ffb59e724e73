/* Stand-in for Samsung IAP's OnConsumePurchasedItemsListener. */
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.*;

import java.util.ArrayList;

public interface OnConsumePurchasedItemsListener {
    void onConsumePurchasedItems(ErrorVo errorVo, ArrayList<ConsumeVo> consumeList);
}
