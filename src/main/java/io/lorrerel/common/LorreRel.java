package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.Locale;

import device.DeviceInfo;

/**
 * The SDK's facade, so far only the part the platform server clients read: the context, store and
 * device of the app, the session values sent as request headers, and the GraphQL client built for
 * the server that the system property lorrerel.server_url names.
 */
public class LorreRel {
    static final String SERVER_URL = "lorrerel.server_url";

    private static LorreRel instance;

    Context applicationContext;
    String projectId;
    StoreType store = StoreType.NONE;
    DeviceInfo deviceInfo;
    GraphQLRequest graphQLRequest;
    String token = "";
    String channel = "";
    String channelId = "";
    String channelToken = "";
    String adid = "";
    String gpgId = "";

    public static LorreRel getInstance() {
        if (instance == null) {
            instance = new LorreRel();
        }
        return instance;
    }

    void init(Context context, String projectId, StoreType store) {
        this.applicationContext = context.getApplicationContext();
        this.projectId = projectId;
        this.store = store;
        this.deviceInfo = new DeviceInfo(applicationContext);
        this.graphQLRequest = new GraphQLRequest(System.getProperty(SERVER_URL));
    }

    public boolean isReady() {
        return applicationContext != null;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getProjectId() {
        return projectId;
    }

    public StoreType getStore() {
        return store;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getAdid() {
        return adid;
    }

    public String getGpgId() {
        return gpgId;
    }

    public String getAID() {
        return Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Billing: the chosen store's billing object, the game's purchase calls forwarded to it, and
    // the server calls the stores make before a purchase is consumed.
    LorreRelBillingInterface billing;
    InitializeV2Query.Data initializeData;
    LorreRelPurchaseListener purchaseListener;

    public void safetyToast(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    LorreRelLog.e("toast failed", e);
                }
            }
        });
    }

    public boolean isSandbox() {
        return initializeData != null && Boolean.TRUE.equals(initializeData.initializeV2().sendbox());
    }

    /** The listener that the store of the next setupBilling reports purchases to. */
    public void setPurchaseListener(LorreRelPurchaseListener listener) {
        purchaseListener = listener;
    }

    /**
     * Builds the billing of the store named by the storeType resource, with the store's key from
     * the project's initialize data.
     */
    void setupBilling(Activity activity) {
        if (billing != null) {
            billing.onDestroy();
        }
        InitializeV2Query.PublicKey key = initializeData != null && initializeData.initializeV2().project() != null
                ? initializeData.initializeV2().project().publicKey() : null;
        switch (store) {
            case GOOGLE:
                billing = new GooglePlayBilling(activity, key != null ? key.google : null, purchaseListener);
                break;
            case ONE:
                billing = new OneStoreBilling(activity, key != null ? key.one() : null, purchaseListener);
                break;
            case GALAXY:
                billing = new GalaxyStoreBilling(activity, null, store, graphQLRequest, purchaseListener);
                break;
            case HUAWEI:
                billing = new HuaweiBilling(activity, purchaseListener);
                break;
            case MYCARD:
                billing = new MycardBilling(graphQLRequest, activity, null, purchaseListener);
                break;
            case NOWGG:
                billing = new NowGGBillingProvider(activity, key != null ? key.nowgg() : null, purchaseListener);
                break;
            default:
                billing = null;
        }
    }

    public void purchase(String productId, String uniqueId, String serverId, String playerId, String etc) {
        if (billing == null) {
            if (purchaseListener != null) {
                purchaseListener.onFailure(new LorreRelError(LorreRelError.CODE_PURCHASE_NOT_READY, LorreRelUtils.getStringByRes(applicationContext, LorreRelStringIds.storeNotReady)));
            }
            return;
        }
        billing.purchase(productId, uniqueId, serverId, playerId, etc);
    }

    public void purchaseVoided(String voidedId, String productId) {
        if (billing != null) {
            billing.purchaseVoided(voidedId, productId);
        }
    }

    public LorreRelPurchaseDetailList getDetails() {
        return billing != null ? billing.getDetails() : new LorreRelPurchaseDetailList();
    }

    public void getDetailsAsync(LorreRelListener listener) {
        if (billing == null) {
            listener.onFailure(new LorreRelError(LorreRelError.CODE_PURCHASE_NOT_READY, "billing is not set up"));
            return;
        }
        billing.getDetailsAsync(listener);
    }

    public void queryPurchases() {
        if (billing != null) {
            billing.queryPurchases();
        }
    }

    public void setAuthCode(String authCode) {
        if (billing != null) {
            billing.setAuthCode(authCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billing != null) {
            billing.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        if (billing != null) {
            billing.onDestroy();
            billing = null;
        }
    }

    /** createPurchase; the store's order id is read from the receipt. Success gives the purchase id. */
    public void doPurchase(StoreType storeType, String uniqueId, String signature, String productId, String receipt, String country,
                           String currency, double price, int iapVersion, String userdata, LorreRelListener listener) {
        graphQLRequest.createPurchase(projectId, orderId(receipt), receipt, signature, productId, storeType.name().toLowerCase(Locale.ENGLISH), country,
                uniqueId, currency, price, iapVersion, userdata, purchaseResult(listener));
    }

    /** createPurchaseVoided: the purchase that buys a voided (refunded) one back. */
    public void doPurchaseVoided(StoreType storeType, String voidedId, String uniqueId, String signature, String productId, String receipt,
                                 String country, String currency, double price, int iapVersion, String userdata, LorreRelListener listener) {
        graphQLRequest.createPurchaseVoided(projectId, voidedId, orderId(receipt), receipt, signature, productId, storeType.name().toLowerCase(Locale.ENGLISH), country,
                uniqueId, currency, price, iapVersion, userdata, purchaseResult(listener));
    }

    /**
     * A purchase that a store's own module (Huawei, MyCard) already completed: stored on the server,
     * then reported to the listener.
     */
    void doPurchaseByThirdPartySdk(final String orderId, final String productId, final String playerId, final String currency, final double price,
                                   final String serverId, final LorreRelPurchaseListener listener) {
        graphQLRequest.createPurchaseByThirdPartySdk(projectId, productId, store.name().toLowerCase(Locale.ENGLISH), currency, price, orderId, orderId, null,
                new LorreRelNetworkListener() {
                    @Override
                    public void onSuccess(Object data) {
                        LorreRelPurchaseInfo info = new LorreRelPurchaseInfo(null, "", "");
                        info.setOrderId(orderId).setProductId(productId).setCurrency(currency).setPrice(String.valueOf(price));
                        info.setPlayerId(playerId);
                        info.setServerId(serverId);
                        listener.onSuccess(info);
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        listener.onFailure(error);
                    }
                });
    }

    private static String orderId(String receipt) {
        try {
            return new JSONObject(receipt).getString("orderId");
        } catch (Exception e) {
            return receipt;
        }
    }

    private LorreRelNetworkListener purchaseResult(final LorreRelListener listener) {
        return new LorreRelNetworkListener() {
            @Override
            public void onSuccess(Object data) {
                listener.onSuccess(String.valueOf(data));
            }

            @Override
            public void onFailure(LorreRelError error) {
                listener.onFailure(error);
            }
        };
    }
}
