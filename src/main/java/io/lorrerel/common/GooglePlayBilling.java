/*
 * Connects Google Play in-app billing to the LorreRel purchase listeners. It queries product
 * details for the store item ids in the SDK's initialize data and starts purchase flows. Each
 * purchased item goes to the LorreRel server, and once the server accepts it, the purchase is
 * consumed and the result reported. Control runs from purchase or purchaseVoided into
 * startPurchase, which either consumes a leftover purchase of the same product or saves a
 * serialized PurchaseExtra and launches the billing flow. Store events return through the inner
 * BillingCallback: onPurchasesUpdated leads to consumePurchase, the server reply leads to
 * consumeAsync, and onConsumeFinished leads to sendChargeInfo. The voidedPurchaseId field, or the
 * voided id saved in the PurchaseExtra, decides which of the two listeners receives results.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import billing.BillingManager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import java.util.Collections;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GooglePlayBilling implements LorreRelBillingInterface {

	/**
	 * Prefix of the shared-preference key that holds each product's serialized PurchaseExtra; for
	 * example, product id "gem_100" is stored under "iap_gem_100" in the "name_gamepotcommon"
	 * store.
	 */
	private final String purchasePrefix = "iap_";
	private BillingManager billingClient;
	private Activity activity;
	/**
	 * Raw ProductDetails list from the last successful details query; every reader casts each
	 * element to ProductDetails.
	 */
	private List skuDetails;
	private LorreRelPurchaseListener purchaseListener;
	/**
	 * Receives results instead of purchaseListener whenever a voided id is in effect for the flow.
	 */
	private LorreRelPurchaseListener purchaseVoidedListener;
	/**
	 * Set by purchaseVoided and reset to "" by purchase; when non-empty, errors from
	 * startPurchase, onBillingError and failed consumption go to purchaseVoidedListener.
	 */
	private String voidedPurchaseId;
	/**
	 * Carries a 405 server failure across the asynchronous consume; sendChargeInfo reports it in
	 * place of success and then clears it.
	 */
	private LorreRelError pendingError;
	/**
	 * Becomes true only after a details query returns code 0 with a non-null list; startPurchase
	 * refuses to run until then.
	 */
	private boolean storeReady = false;
	/**
	 * True while a purchase or consumption is in progress; cleared by errors, pending purchases
	 * and the end of consumption.
	 */
	private boolean billing = false;
	private final BillingCallback billingCallback;

	/**
	 * Turns BillingManager events into listener calls, reading and writing the outer instance's
	 * fields directly.
	 */
	private class BillingCallback implements BillingManager.BillingListener {

		/**
		 * Builds the item id list from the initialize data and queries the in-app details. On code
		 * 0 it caches them, marks the store ready and asks the billing manager for existing
		 * purchases. A null anywhere in the initialize chain throws inside the try and is only
		 * logged, so storeReady stays false.
		 */
		@Override
		public void onSetupFinished() {
			LorreRelLog.d("onBillingClientSetupFinished");

			try {
				List itemlist = new ArrayList();
				for (InitializeV2Query.Google google : LorreRel.getInstance().initializeData.initializeV2().itemlist().google()) {
					itemlist.add(google.storeItemId());
				}
				LorreRelLog.d("skuList - " + itemlist.toString());

				billingClient.queryProductDetailsAsync(itemlist, "inapp", new ProductDetailsResponseListener() {
					@Override
					public void onProductDetailsResponse(BillingResult result, List list) {
						int responseCode = result.getResponseCode();
						String debugMessage = result.getDebugMessage();
						LorreRelLog.i("onProductDetailsResponse: " + responseCode + ", " + debugMessage);
						switch (responseCode) {
							case 0: // OK
								if (list != null) {
									// The cache is a new ArrayList built from the list the store
									// returned.
									skuDetails = new ArrayList(list);
									LorreRelLog.d("onProductDetailsResponse: " + skuDetails.toString());
									storeReady = true;
									billingClient.queryPurchases();
								}
								break;
							// On cancellation or any other code, storeReady stays false, so
							// startPurchase fails with the store-not-ready error until
							// getDetailsAsync succeeds.
							case 1: // USER_CANCELED
								LorreRelLog.i("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
								break;
							default:
								LorreRelLog.e("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
								break;
						}
					}
				});
			} catch (Exception e) {
				LorreRelLog.e("query sku error!", e);
			}
		}

		@Override
		public void onPurchasesUpdated(List purchaseList) {
			LorreRelLog.d("onPurchasesUpdated");
			if (LorreRel.getInstance().getApplicationContext() == null) {
				LorreRelLog.e("LorreRel SDK not initialized");
				return;
			}
			if (purchaseList == null) {
				LorreRelLog.e("purchaseList is null.");
				return;
			}

			for (Object o : purchaseList) {
				Purchase purchase = (Purchase) o;
				if (purchase == null) {
					LorreRelLog.e("purchase in purchaseList was empty. continue...");
					continue;
				}
				LorreRelLog.d("try consume - " + purchase);
				// 2 = PENDING
				if (purchase.getPurchaseState() == 2) {
					LorreRelLog.w("Pending...");
					setBilling(false);
					// The pending failure goes to purchaseListener regardless of voidedPurchaseId.
					if (purchaseListener != null) purchaseListener.onFailure(new LorreRelError(5009, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdPending)));
					continue;
				}
				// 1 = PURCHASED
				if (purchase.getPurchaseState() != 1) {
					LorreRelLog.w("purchase in purchaseList was not PURCHASED. continue...");
					continue;
				}
				billing = true;
				consumePurchase(purchase);
			}
		}

		@Override
		public void onBillingError(BillingResult result) {
			LorreRelLog.d("onBillingError - " + result.getResponseCode());
			if (LorreRel.getInstance().getApplicationContext() == null) {
				LorreRelLog.e("LorreRel SDK not initialized");
				return;
			}
			String errorMsg = "";
			if (purchaseListener == null) return;
			switch (result.getResponseCode()) {
				case 1: // USER_CANCELED
					errorMsg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdUserCancelled);
					break;
				case 8: // ITEM_NOT_OWNED
					errorMsg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdItemNotOwned);
					break;
				case 4: // ITEM_UNAVAILABLE
					errorMsg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdItemUnavailable);
					break;
				case 7: // ITEM_ALREADY_OWNED
					errorMsg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdItemAlreadyOwned);
					break;
				default:
					errorMsg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdBillingError) + " code(" + result.getResponseCode() + "), msg(" + result.getDebugMessage() + ")";
			}
			// When a voided id is set, the voided listener gets the result; cancellation (code 1)
			// becomes onCancel, and every other code becomes a 5000 failure carrying the message.
			if (!TextUtils.isEmpty(voidedPurchaseId)) {
				if (purchaseVoidedListener != null) {
					if (result.getResponseCode() == 1) {
						purchaseVoidedListener.onCancel();
					} else {
						purchaseVoidedListener.onFailure(new LorreRelError(5000, errorMsg));
					}
				}
			} else {
				if (result.getResponseCode() == 1) {
					purchaseListener.onCancel();
				} else {
					purchaseListener.onFailure(new LorreRelError(5000, errorMsg));
				}
			}
			billing = false;
		}

		@Override
		public void onConsumeFinished(Purchase purchase, BillingResult result) {
			LorreRelLog.d("Consumption finished. Purchase: " + purchase + ", result: " + result.getResponseCode());
			if (LorreRel.getInstance().getApplicationContext() == null) {
				LorreRelLog.e("LorreRel SDK not initialized");
				return;
			}

			if (result.getResponseCode() == 0) {
				LorreRelLog.d("Consumption successful. Provisioning.");

				// without a purchase listener, tell the user directly that the purchase is done
				if (purchaseListener == null && activity != null) {
					// AlertDialog must be created on the UI thread, so building it is posted to
					// the activity; failures while showing it are only logged.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								new AlertDialog.Builder(activity)
										.setMessage(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdPurchaseComplete))
										.setPositiveButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdOk), new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int id) {
												dialog.dismiss();
											}
										})
										.create()
										.show();
							} catch (Exception e) {
								LorreRelLog.e("", e);
							}
						}
					});
				}

				sendChargeInfo(purchase);
				// Removal must follow sendChargeInfo, which reads the same key to fill in the
				// unique, server and player ids.
				LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", purchasePrefix + purchase.getProducts().get(0));
			} else {
				if (!TextUtils.isEmpty(voidedPurchaseId)) {
					if (purchaseVoidedListener != null) purchaseVoidedListener.onFailure(new LorreRelError(5003, "comsume error. code(" + result.getResponseCode() + ")"));
				} else {
					if (purchaseListener != null) purchaseListener.onFailure(new LorreRelError(5003, "comsume error. code(" + result.getResponseCode() + ")"));
				}
			}
			billing = false;
			LorreRelLog.d("End consumption flow.");
		}
	}

	/**
	 * The listener may be null; then success is shown by the dialog in onConsumeFinished, and
	 * failures that check for a null listener are dropped.
	 */
	public GooglePlayBilling(Activity activity, String base64PublicKey, LorreRelPurchaseListener listener) {
		this.activity = activity;
		purchaseListener = listener;
		billingCallback = new BillingCallback();
		billingClient = new BillingManager(activity, base64PublicKey, billingCallback);
	}

	@Override
	public void setBilling(boolean isBilling) {
		this.billing = isBilling;
	}

	@Override
	public boolean isBilling() {
		return billing;
	}

	@Override
	public void setAuthCode(String authCode) {
		; // google play does not support
	}

	@Override
	public void queryPurchases() {
		// Does nothing, without reporting, unless the manager reports response code 0.
		if (billingClient != null && billingClient.getBillingClientResponseCode() == 0) {
			billingClient.queryPurchases();
		}
	}

	/**
	 * Sends one purchase to the LorreRel server before consuming it. It loads the PurchaseExtra
	 * saved by startPurchase under the first product id, with "" if none exists, and looks up
	 * currency and price in the cached details. It calls doPurchase, or doPurchaseVoided when the
	 * saved extra has a voided id. Only a server success or a 405 failure leads to consumption.
	 */
	private void consumePurchase(Purchase purchase) {
		LorreRelLog.d("purchase - " + purchase.getOriginalJson());
		LorreRelLog.d("signature - " + purchase.getSignature());

		if (LorreRel.getInstance().getApplicationContext() == null) {
			LorreRelLog.e("LorreRel SDK not initialized");
			return;
		}

		// 프로비저닝
		Context context = LorreRel.getInstance().getApplicationContext();
		// Only the first product id of the purchase is used, here and everywhere else in the
		// class.
		String serializedPurchaseExtra = LorreRelSharedPref.get(context, "name_gamepotcommon", purchasePrefix + (String) purchase.getProducts().get(0), "");
		final PurchaseExtra purchaseExtra = new PurchaseExtra(serializedPurchaseExtra);
		LorreRelLog.d("getUniqueId : " + purchaseExtra.getUniqueId());
		LorreRelLog.d("getServerId : " + purchaseExtra.getServerId());
		LorreRelLog.d("getPlayerId : " + purchaseExtra.getPlayerId());
		LorreRelLog.d("getEtc: " + purchaseExtra.getEtc());
		LorreRelLog.d("getVoidedId : " + purchaseExtra.getVoidedId());

		boolean find = false;
		double price = 0.0;
		String currencyCode = "";
		try {
			if (getDetails() != null && skuDetails != null) {
				Iterator it = skuDetails.iterator();
				while (it.hasNext()) {
					ProductDetails details = (ProductDetails) it.next();

					if (details.getProductId().equals(purchase.getProducts().get(0))) {
						find = true;
						currencyCode = details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
						// price in micros, as the store reports it
						price = details.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
						break;
					}
				}
			}

			// When no detail matches, the server call still goes out, with currency "" and price
			// 0.0.
			if (!find) {
				try {
					LorreRelLog.e("[doPurchase] Not found in inventory");
					CrashReporter.log("billing-google", "[doPurchase] Not found in inventory");
				} catch (Exception e) {
					LorreRelLog.e("[doPurchase] Not found in inventory");
				}
			}
		} catch (Exception e) {
			LorreRelLog.e("doPurchase error", e);
			try {
				CrashReporter.log("billing-google", "[doPurchase] error - " + e.getMessage());
			} catch (Exception e1) {
				LorreRelLog.e("[doPurchase] error - " + e1.getMessage());
			}
		}

		// consume
		LorreRelListener listener = new LorreRelListener() {
			@Override
			public void onSuccess(Object data) {
				String jsonString = (String) data;
				consumeAfterServer(jsonString);
			}

			// The server's JSON reply is not used; consumption needs only the purchase.
			public void consumeAfterServer(String jsonString) {
				billingClient.consumeAsync(purchase);
			}

			@Override
			public void onFailure(LorreRelError lorreRelError) {
				if (lorreRelError.getCode() == 405) {
					LorreRelLog.w("provide item was failed in server. Consume the purchase in client because of processing it in server.");
					pendingError = new LorreRelError(lorreRelError.getCode(), lorreRelError.getMessage());
					billingClient.consumeAsync(purchase);
				} else {
					if (!TextUtils.isEmpty(purchaseExtra.getVoidedId())) {
						if (purchaseVoidedListener != null) purchaseVoidedListener.onFailure(lorreRelError);
					} else {
						if (purchaseListener != null) purchaseListener.onFailure(lorreRelError);
					}
					billing = false;
				}
			}
		};

		// Routing uses the voided id saved with the extra, not the voidedPurchaseId field, so the
		// flow that started the purchase receives the result even if the field has since changed.
		if (!TextUtils.isEmpty(purchaseExtra.getVoidedId())) {
			LorreRel.getInstance().doPurchaseVoided(StoreType.GOOGLE, purchaseExtra.getVoidedId(), purchaseExtra.getUniqueId(), purchase.getSignature(), (String) purchase.getProducts().get(0), purchase.getOriginalJson(), "", currencyCode, price, 5, purchaseExtra.getExtraData(), listener);
		} else {
			LorreRel.getInstance().doPurchase(StoreType.GOOGLE, purchaseExtra.getUniqueId(), purchase.getSignature(), (String) purchase.getProducts().get(0), purchase.getOriginalJson(), "", currencyCode, price, 5, purchaseExtra.getExtraData(), listener);
		}
	}

	/**
	 * Shared by purchase and purchaseVoided; callers set voidedPurchaseId first, because the
	 * not-ready and exception paths route errors by it. It checks the SDK context, store readiness
	 * and the cached inventory, then queries existing purchases and continues in the callback.
	 */
	private void startPurchase(final String productId, final String serverId, final String playerId, final String etc, final String extra) {
		LorreRelLog.d("purchaseInternal - " + productId + ", " + serverId + ", isBilling = " + billing + ", voidedId = " + voidedPurchaseId);

		if (LorreRel.getInstance().getApplicationContext() == null) {
			LorreRelLog.e("LorreRel SDK not initialized");
			return;
		}

		if (!storeReady) {
			if (!TextUtils.isEmpty(voidedPurchaseId)) {
				if (purchaseVoidedListener != null) purchaseVoidedListener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdStoreNotReady)));
			} else {
				if (purchaseListener != null) purchaseListener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdStoreNotReady)));
			}
			LorreRelLog.w("google store is not standby yet. ignore");
			return;
		}

		if (skuDetails == null || skuDetails.isEmpty()) {
			// This failure goes only to purchaseListener, even when a voided id is set.
			if (purchaseListener != null) purchaseListener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdStoreNotReady)));
			LorreRelLog.w("inventory is null or empty. ignore");
			return;
		}

		try {
			billingClient.queryPurchasesAsync(new PurchasesResponseListener() {
				@Override
				public void onQueryPurchasesResponse(BillingResult billingResult, List list) {

					// an unconsumed purchase of the same product is consumed first
					if (list != null) {
						for (Object o : list) {
							Purchase purchase = (Purchase) o;

							LorreRelLog.d("remain purchase - " + purchase);

							// A leftover purchase is consumed with the extra saved by the earlier
							// attempt; the arguments of this call are not used in that case.
							if (productId.equals(purchase.getProducts().get(0))) {
								LorreRelLog.d("found remained purchase! try to consume");
								consumePurchase(purchase);
								billing = true;
								return;
							}
						}
					}

					// 새로운 구매 진행
					billing = true;
					LorreRelLog.d("don't have remain purchase. try new flow.");
					// The extra, including the voided id, is saved before the billing flow starts
					// so that consumePurchase can read it when the purchase returns. Saving it
					// overwrites any older extra for the same product.
					String serializedExtra = new PurchaseExtra(serverId, playerId, etc, extra).setExtra(voidedPurchaseId).serialize();

					LorreRelLog.d("LorreRelPurchaseExtraBuilder built value - " + serializedExtra);
					LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", purchasePrefix + productId, serializedExtra);

					// get product from skuDetailsList
					ProductDetails skuDetails = null;
					Iterator it = GooglePlayBilling.this.skuDetails.iterator();
					while (it.hasNext()) {
						ProductDetails tmp = (ProductDetails) it.next();
						if (tmp.getProductId().equals(productId)) {
							skuDetails = tmp;
							break;
						}
					}

					// An id missing from the cache fails with the store-not-ready error, while
					// billing stays true and the saved extra remains.
					if (skuDetails == null) {
						if (purchaseListener != null)
							purchaseListener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdStoreNotReady)));
						LorreRelLog.w("Not found SkuDetails. ignore");
						return;
					}

					// Each flow carries exactly one product.
					List productDetailsParamsList = Collections.singletonList(
							BillingFlowParams.ProductDetailsParams.newBuilder()
									.setProductDetails(skuDetails)
									.build()
					);
					BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
					//launch the billing flow
					billingClient.launchBillingFlow(billingFlowParams);
				}
			});
		} catch (Exception e) {
			// Errors thrown while starting the query are routed by voidedPurchaseId like the
			// store-not-ready error; billing is left unchanged.
			LorreRelLog.e("purchase error", e);
			if (!TextUtils.isEmpty(voidedPurchaseId)) {
				if (purchaseVoidedListener != null)
					purchaseVoidedListener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdPurchaseError)));
			} else {
				if (purchaseListener != null)
					purchaseListener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), ResourceIds.resIdPurchaseError)));
			}
		}
	}

	@Override
	public void purchase(final String productId, final String serverId, final String playerId, final String etc, final String extra) {
		// Clearing the voided id makes this flow save an extra with no voided id and route errors
		// to purchaseListener.
		voidedPurchaseId = "";
		startPurchase(productId, serverId, playerId, etc, extra);
	}

	/**
	 * Builds a LorreRelPurchaseInfo from the purchase, the matching cached detail and the saved
	 * extra, then delivers it, or a pending 405 error, to the listener chosen by the extra's
	 * voided id. The product title is stored as the product name.
	 */
	private void sendChargeInfo(Purchase purchase) {
		if (LorreRel.getInstance().getApplicationContext() == null) {
			LorreRelLog.e("LorreRel SDK not initialized");
			return;
		}

		String currencyCode = "";
		String rawPrice = "";
		double price = 0.0;
		try {
			if (getDetails() != null && skuDetails != null) {
				Iterator it = skuDetails.iterator();
				while (it.hasNext()) {
					ProductDetails details = (ProductDetails) it.next();

					if (details.getProductId().equals(purchase.getProducts().get(0))) {
						currencyCode = details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
						rawPrice = details.getTitle();
						// For example, 1990000 micros becomes 1.99.
						price = details.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000.0;
						break;
					}
				}
			}
		} catch (Exception e) {
			LorreRelLog.e("sendChargeInfo error", e);
		}

		// 프로비저닝
		String serializedPurchaseExtra = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", purchasePrefix + (String) purchase.getProducts().get(0), "");
		final PurchaseExtra purchaseExtra = new PurchaseExtra(serializedPurchaseExtra);

		// addChargeInfo
		LorreRelPurchaseInfo info = new LorreRelPurchaseInfo(purchaseExtra.getUniqueId(), purchase.getSignature(), purchase.getOriginalJson());

		// add additional info
		info.setOrderId(purchase.getOrderId());
		info.setCurrency(currencyCode);
		info.setProductName(rawPrice);
		// A price of 0.0 (no matching detail, or a zero price) leaves the price unset rather than
		// sending "0".
		if (price != 0.0) {
			// The pattern keeps up to six decimals and drops trailing zeros: 1.5 gives "1.5" and
			// 1000.0 gives "1000".
			info.setPrice(new DecimalFormat("#.######").format(price));
		}
		info.setProductId(purchase.getProducts().get(0));
		info.setServerId(purchaseExtra.getServerId());
		info.setPlayerId(purchaseExtra.getPlayerId());
		info.setEtc(purchaseExtra.getEtc());

		if (!TextUtils.isEmpty(purchaseExtra.getVoidedId())) {
			if (purchaseVoidedListener != null) {
				// The pending error replaces exactly one success report and is cleared so that
				// later purchases report normally.
				if (pendingError != null) {
					purchaseVoidedListener.onFailure(pendingError);
					pendingError = null;
				} else {
					purchaseVoidedListener.onSuccess(info);
				}
			}
		} else {
			if (purchaseListener != null) {
				if (pendingError != null) {
					purchaseListener.onFailure(pendingError);
					pendingError = null;
				} else {
					purchaseListener.onSuccess(info);
				}
			}
		}
	}

	@Override
	public void purchaseVoided(String voidedPurchaseId, String productId) {
		// The field stays set until the next purchase call, so later errors routed by the field
		// keep going to the voided listener.
		this.voidedPurchaseId = voidedPurchaseId;
		// A voided flow carries no server, player, etc or extra values.
		startPurchase(productId, "", "", "", "");
	}

	@Override
	public void setPurchaseVoidedListener(LorreRelPurchaseListener listener) {
		purchaseVoidedListener = listener;
	}

	@Override
	public LorreRelPurchaseDetailList getDetails() {
		if (!storeReady) {
			LorreRelLog.w("google store is not standby yet. return will null");
		}
		LorreRelPurchaseDetailList listDetails = new LorreRelPurchaseDetailList();
		try {
			if (skuDetails != null) {
				LorreRelLog.i("inventory - " + skuDetails.toString());
				Iterator it = skuDetails.iterator();
				while (it.hasNext()) {
					ProductDetails details = (ProductDetails) it.next();
					listDetails.add(new LorreRelPurchaseDetailList.ChargeItem(
							details.getProductId()
							, details.getProductType()
							, details.getOneTimePurchaseOfferDetails().getFormattedPrice()
							, details.getOneTimePurchaseOfferDetails().getPriceAmountMicros()
							, details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()
							, details.getTitle()
							, details.getDescription()
					));
				}
			}
		} catch (Exception e) {
			LorreRelLog.e("getDetails error occurs", e);
		}
		return listDetails;
	}

	@Override
	public void getDetailsAsync(final LorreRelListener listener) {
		LorreRelLog.d("getDetailsAsync");
		if (listener == null) {
			LorreRelLog.e("listener is required.");
			return;
		}
		if (billingClient == null) {
			listener.onFailure(new LorreRelError(-90, "billingManager is null"));
			return;
		}

		try {
			if (!LorreRel.getInstance().isReady()) {
				listener.onFailure(new LorreRelError(-91, "LorreRel is not ready."));
				return;
			}
			if (LorreRel.getInstance().initializeData == null) {
				listener.onFailure(new LorreRelError(-92, "initializeData is null."));
				return;
			}
			if (LorreRel.getInstance().initializeData.initializeV2() == null) {
				listener.onFailure(new LorreRelError(-93, "initializeData.initializeV2() is null."));
				return;
			}
			if (LorreRel.getInstance().initializeData.initializeV2().itemlist() == null) {
				listener.onFailure(new LorreRelError(-94, "initializeData.initializeV2().itemlist() is null."));
				return;
			}
			if (LorreRel.getInstance().initializeData.initializeV2().itemlist().google() == null) {
				listener.onFailure(new LorreRelError(-95, "initializeData.initializeV2().itemlist().google() is null."));
				return;
			}

			List skuList = new ArrayList();
			for (InitializeV2Query.Google google : LorreRel.getInstance().initializeData.initializeV2().itemlist().google()) {
				skuList.add(google.storeItemId());
			}
			LorreRelLog.d("skuList - " + skuList.toString());
			if (skuList.isEmpty()) {
				listener.onFailure(new LorreRelError(-96, "skuList is empty."));
				return;
			}
			billingClient.queryProductDetailsAsync(skuList, "inapp", new ProductDetailsResponseListener() {
				@Override
				public void onProductDetailsResponse(BillingResult result, List list) {
					// Unlike onSetupFinished, success here does not query existing purchases.
					if (result.getResponseCode() == 0 && list != null) {
						skuDetails = new ArrayList(list);
						LorreRelLog.d(skuDetails.toString());
						storeReady = true;
						// getDetails runs after the cache is replaced, so the listener receives
						// the fresh items.
						listener.onSuccess(getDetails());
					} else {
						listener.onFailure(new LorreRelError(-97, "query error. code: " + result.getResponseCode()));
					}
				}
			});
		} catch (Exception e) {
			LorreRelLog.e("query sku error!", e);
			listener.onFailure(new LorreRelError(-99, "query error. please check the log. " + (e.getMessage())));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy() {
		LorreRelLog.d("onDestroy");
		// Cleanup is left to the billing manager; no field of this object is reset.
		billingClient.destroy();
	}
}
