/* Stand-in for Samsung IAP's OnGetProductsDetailsListener. */
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.*;

import java.util.ArrayList;

public interface OnGetProductsDetailsListener {
    void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> productList);
}
