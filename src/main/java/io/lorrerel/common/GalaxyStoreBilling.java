package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import java.util.ArrayList;

/**
 * Galaxy Store billing through the Samsung IAP helper. The store counts as ready once the first
 * product-details callback has answered.
 */
public class GalaxyStoreBilling implements LorreRelBillingInterface{

    private final int mode = 0;

    /**
     * true once the galaxy store is ready.
     */
    private boolean standby = false;
    private Activity activity;
    private LorreRelPurchaseListener purchaseListener;

    private LorreRelPurchaseDetailList detailList;
    private IapHelper iapHelper;
    private ArrayList ownedItems;

    public GalaxyStoreBilling(Activity activity, String googlePlayLicences, StoreType agreeOption, GraphQLRequest gdprApi, LorreRelPurchaseListener purchaseListener) {

        // The class check runs before anything touches IapHelper, so a missing library gives a
        // warning and a toast instead of a class-loading failure. All fields then stay null, and
        // later calls see a null iapHelper.
        if (!LorreRelUtils.hasClass("com.samsung.android.sdk.iap.lib.helper.IapHelper")) {
            // galaxy store billing library를 찾을 수 없습니다.
            String msg = "Not found Galaxystore library. Did you import a billing-galaxystore.arr file?";
            LorreRelLog.w(msg);
            LorreRel.getInstance().safetyToast(msg);
            return;
        }

        // Without an application context the helper cannot be created. The failure goes to the
        // listener passed in, because the field is not assigned yet.
        if(LorreRel.getInstance().getApplicationContext() == null) {
            // did not initialized
            LorreRelLog.e("LorreRel SDK not initialized");
            purchaseListener.onFailure(new LorreRelError(1, "LorreRel SDK not initialized"));
            return;
        }

        Log.i("version","LorreRelGalaxyStore : " + LorreRel.getInstance().getApplicationContext().getResources().getString(LorreRelStringIds.lorrerel_galaxystore_version));

        this.activity = activity;
        this.purchaseListener = purchaseListener;

        detailList = new LorreRelPurchaseDetailList();

        // The operation mode is set before the first request, so sandbox builds query the test
        // environment.
        iapHelper = IapHelper.getInstance(LorreRel.getInstance().getApplicationContext());
        iapHelper.setOperationMode(LorreRel.getInstance().isSandbox()?
                HelperDefine.OperationMode.OPERATION_MODE_TEST:
                HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);

        // standby becomes true whether or not errorVo is set, so it only means the first query
        // answered. ownedItems holds these ProductVo details and is replaced only when a non-null
        // list arrives.
        iapHelper.getProductsDetails("", new OnGetProductsDetailsListener() {
            @Override
            public void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> arrayList) {
                String logMsg = "OnGetProductsDetailsListener";
                if (errorVo != null) {
                    logMsg += " - error: " + errorVo.getErrorString();
                }
                if (arrayList != null) {
                    logMsg += " - arrayList: " + arrayList.toString();
                    ownedItems = arrayList;
                } else {
                    logMsg += " - arrayList: null";
                }
                standby = true;
                LorreRelLog.i(logMsg);
            }
        });
    }

    /**
     * The owned list is only logged here; nothing from it is stored.
     */
    private void requestOwnedList() {
        LorreRelLog.v("getOwnedList");
        if(iapHelper == null) {
            LorreRelLog.w("mIapHelper is null. ignored");
            return;
        }

        iapHelper.getOwnedList("item", new OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> arrayList) {
                String logMsg = "OnGetOwnedProductsListener";
                if (errorVo != null) {
                    logMsg += " - error: " + errorVo.getErrorString();
                }
                if (arrayList != null) {
                    logMsg += " - arrayList: " + arrayList.toString();
                } else {
                    logMsg += " - arrayList: null";
                }
                LorreRelLog.i(logMsg);
            }
        });
    }

    @Override
    public LorreRelPurchaseDetailList getDetails() {
        // A store that is not ready does not stop this call; the current list is returned,
        // possibly empty.
        if(!standby) {
            // 아직 준비가 되지 않았습니다.
            LorreRelLog.w("galaxy store is not standby yet. return will null");
        }

        try {
            if(ownedItems != null) {
                LorreRelLog.i("inventory - " + ownedItems.toString());

                // inventory 와 detailList의 사이즈가 다를때만 갱신
                if(ownedItems.size() != detailList.size()) {
                    detailList.clear();
                    // The cast holds because ownedItems is assigned only from the product-details
                    // callback.
                    for(ProductVo purchase: (ArrayList<ProductVo>) ownedItems) {
                        LorreRelPurchaseDetailList.ChargeItem chargeItem = new LorreRelPurchaseDetailList.ChargeItem(
                                purchase.getItemId(),
                                purchase.getType(),
                                purchase.getItemPriceString(),
                                purchase.getItemPrice(),
                                purchase.getCurrencyCode(),
                                purchase.getItemName()
                        );
                        detailList.add(chargeItem);
                    }

                    LorreRelLog.i("new detailList - " + detailList.toString());

                } else {
                    LorreRelLog.i("old detailList - " + detailList.toString());
                }
            } else {
                LorreRelLog.w("inventory is null. maybe store is not initialized yet.");
            }
        } catch (Exception e) {
            LorreRelLog.e("getDetails error occurs", e);
        }

        return detailList;
    }

    @Override
    public void getDetailsAsync(final LorreRelListener listener) {
        LorreRelLog.d("getDetailsAsync");

        if(listener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }

        if(iapHelper == null) {
            listener.onFailure(new LorreRelError(-90, "mIapHelper is null"));
            return;
        }

        // The error and list branches are independent. An error that comes with a non-null list
        // calls onFailure and then onSuccess on the same listener.
        iapHelper.getProductsDetails("", new OnGetProductsDetailsListener() {
            @Override
            public void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> arrayList) {
                String logMsg = "OnGetProductsDetailsListener";
                if (errorVo != null) {
                    logMsg += " - error: " + errorVo.getErrorString();
                    listener.onFailure(new LorreRelError(LorreRelErrorCode.ERROR_SERVER, errorVo.getErrorString()));

                }
                if (arrayList != null) {
                    logMsg += " - arrayList: " + arrayList.toString();
                    listener.onSuccess(arrayList);
                } else {
                    logMsg += " - arrayList: null";
                    listener.onFailure(new LorreRelError(LorreRelErrorCode.ERROR_SERVER, "failed to query products details"));
                }
                LorreRelLog.i(logMsg);

            }
        });
    }

    @Override
    public void purchase(String productId, String itemType, String productType, String itemGroup, String developerPayload) {
        if(LorreRel.getInstance().getApplicationContext() == null) {
            // did not initialized
            LorreRelLog.e("LorreRel SDK not initialized");
            return;
        }

        // The ready check comes before the helper check. If the library was missing, standby is
        // still false, so callers get 5005 rather than 5000.
        if(!standby) {
            if(purchaseListener != null) {
                purchaseListener.onFailure(new LorreRelError(5005,
                        LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(),  LorreRelStringIds.store_not_ready)));
            }

            // 아직 준비가 되지 않았습니다.
            LorreRelLog.w("galaxy store is not standby yet. ignore");
            return;
        }

        if (iapHelper == null) {
            LorreRelLog.d("mIapHelper is not initialized");
            if(purchaseListener != null) {
                purchaseListener.onFailure(new LorreRelError(5000, "mIapHelper is not initialized"));
            }
            return;
        }

        // Only the owned list is queried and logged. No result from this call reaches
        // purchaseListener.
        iapHelper.getOwnedList("item", new OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> arrayList) {
                String logMsg = "OnGetOwnedProductsListener";
                if (errorVo != null) {
                    logMsg += " - error: " + errorVo.getErrorString();
                }
                if (arrayList != null) {
                    logMsg += " - arrayList: " + arrayList.toString();
                } else {
                    logMsg += " - arrayList: null";
                }
                LorreRelLog.i(logMsg);
            }
        });
    }

    @Override
    public void queryPurchases() {
        requestOwnedList();
    }

    @Override
    public void purchaseVoided(String productId, String purhcaseToken) {
        // do nothing
    }

    @Override
    public boolean isBilling() {
        // Always reports false; setBilling does not change it.
        return false;
    }

    @Override
    public void setBilling(boolean tf) {

    }

    @Override
    public void setAuthCode(String authCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setPurchaseVoidedListener(LorreRelPurchaseListener listener) {

    }
}
