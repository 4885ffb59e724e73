/*
 * Signs a guest in with one store type at a time, which sets up that store's billing, then buys
 * gem_10 through the facade. Each test checks the single answer the purchase listener gets, the
 * store's owned purchases, and restore through queryPurchases. Store helpers keep static state and
 * are reset, with their catalogues, before each test. A purchase stays unpaid unless approve is
 * called first, and setDown makes the server fail so a purchase can be refused and then replayed.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.android.billingclient.api.Purchase;
import com.gaa.sdk.iap.PurchaseClient;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import billing.BillingManager;
import io.lorrerel.billing.huawei.HuaweiIapHelper;
import io.lorrerel.billing.mycard.LorreRelMycardManager;
import io.lorrerel.billing.nowgg.NowGGIapHelper;
import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;

/**
 * Purchases through each store's billing, as the facade sets it up at sign-in, against the store
 * stand-ins (unpaid unless the test approves a purchase) and the platform server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest extends PlatformTestSupport {
    private Activity activity;
    private Bought bought;

    /** Records the one answer the game's purchase listener gets. */
    static class Bought implements LorreRelPurchaseListener, LorreRelChannelListener {
        /**
         * The answer not yet taken by expect: success, failure or cancel, or null once taken.
         */
        volatile String kind;
        volatile Object value;

        private void answer(String kind, Object value) {
            // A second answer before expect takes the first fails the test, so each sign-in or
            // purchase must answer exactly once.
            assertNull("second answer " + kind + " " + value, this.kind);
            this.kind = kind;
            this.value = value;
        }

        public void onSuccess(Object data) { answer("success", data); }
        public void onFailure(LorreRelError error) { answer("failure", error); }
        public void onCancel() { answer("cancel", null); }

        Object expect(String expected) {
            // Polls for up to ten seconds, idling the main looper between checks, then asserts the
            // kind with the value as the message and clears only the kind.
            long end = System.currentTimeMillis() + 10000;
            while (kind == null && System.currentTimeMillis() < end) {
                idle();
            }
            assertEquals(String.valueOf(value), expected, kind);
            Object answer = value;
            kind = null;
            return answer;
        }

        int failureCode() {
            return ((LorreRelError) expect("failure")).getCode();
        }
    }

    private static void idle() {
        // Runs the main thread's pending work, then sleeps briefly so billing and server threads
        // can answer.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The billing helpers hold static catalogues and purchases, so each is reset before its
        // product is added again.
        BillingManager.reset();
        PurchaseClient.reset();
        IapHelper.reset();
        HuaweiIapHelper.reset();
        LorreRelMycardManager.reset();
        NowGGIapHelper.reset();
        BillingManager.addProduct("gem_10", "10 gems", 1990000, "USD");
        PurchaseClient.addProduct("gem_10", "10 gems", "1200", "KRW");
        IapHelper.addProduct("gem_10", "10 gems", 1.99, "USD");
        HuaweiIapHelper.addProduct("gem_10", "10 gems", "1.99", "USD");
        NowGGIapHelper.addProduct("gem_10", "10 gems", 1.99, "USD");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // gem_10 is the project's only item, so each store's detail list is expected to hold just
        // that one.
        server.project(activity.getString(R.string.lorrerel_project_id)).put("items", new JSONArray().put(new JSONObject().put("store_item_id", "gem_10").put("name", "10 gems").put("price", 1.99)));
        lorreRel.setup(activity);
        bought = new Bought();
        lorreRel.setPurchaseListener(bought);
    }

    /** Leaves no purchase and no listener behind for the next test's sign-in. */
    @After
    public void tearDown() {
        BillingManager.reset();
        lorreRel.setPurchaseListener(null);
        lorreRel.onDestroy();
    }

    /** Signs in as a guest with the store's billing, which sign-in sets up; returns the member id. */
    private String signIn(StoreType store) {
        lorreRel.store = store;
        LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, bought);
        // Bought also receives the channel's sign-in answer; expect clears it so the purchase
        // answer can follow.
        String memberId = ((LorreRelUserInfo) bought.expect("success")).getMemberid();
        // The extra idle lets the billing setup that sign-in started run before the test buys.
        idle();
        return memberId;
    }

    private void approve(StoreType store) {
        switch (store) {
            // GOOGLE approves with 1 here; the test named for pending purchases approves with 2
            // and gets failure 5009.
            case GOOGLE: BillingManager.approveNextPurchase(1); break;
            case ONE: PurchaseClient.approveNextPurchase(); break;
            case GALAXY: IapHelper.approveNextPayment(); break;
            case HUAWEI: HuaweiIapHelper.approveNextPurchase(); break;
            case MYCARD: LorreRelMycardManager.approveNextPayment(90, "TWD"); break;
            // NOWGG is the only other store the tests pass here.
            default: NowGGIapHelper.approveNextPurchase();
        }
    }

    @Test
    public void eachStoreListsTheProjectItemsFromItsCatalogue() {
        for (StoreType store : new StoreType[]{StoreType.GOOGLE, StoreType.ONE, StoreType.GALAXY, StoreType.HUAWEI, StoreType.NOWGG}) {
            // Each round signs in again, so the details come from that round's store.
            signIn(store);
            // now.gg loads its products on the first request and answers with what it has
            lorreRel.getDetailsAsync(new Result<Object>());
            idle();
            Result<Object> details = new Result<>();
            lorreRel.getDetailsAsync(details);
            LorreRelPurchaseDetailList list = (LorreRelPurchaseDetailList) details.get();
            assertEquals(store + " " + list, 1, list.size());
            assertEquals("gem_10", list.get(0).getProductId());
            assertEquals("10 gems", list.get(0).getTitle());
        }
    }

    @Test
    public void approvedGooglePurchaseIsStoredConsumedAndReported() {
        signIn(StoreType.GOOGLE);
        approve(StoreType.GOOGLE);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        LorreRelPurchaseInfo info = (LorreRelPurchaseInfo) bought.expect("success");
        assertEquals("gem_10", info.getProductId());
        assertEquals("1.99", info.getPrice());
        assertEquals("unique-1", info.getUniqueId());
        assertEquals("player-1", info.getPlayerId());
        // A reported purchase has been consumed, so the store holds no owned purchase afterwards.
        assertTrue(BillingManager.ownedPurchases().isEmpty());
    }

    @Test
    public void googlePurchaseWithoutApprovalIsCancelledAndPendingIsNotProvided() {
        signIn(StoreType.GOOGLE);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        // Without approval the store answers cancel.
        bought.expect("cancel");

        BillingManager.approveNextPurchase(2);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        assertEquals(5009, bought.failureCode());
    }

    @Test
    public void googleStoreNotReadyRefusesThePurchase() {
        signIn(StoreType.GOOGLE);
        // Setting billing up again right after sign-in and buying before the looper idles is
        // refused with 5005.
        lorreRel.setupBilling(activity);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        assertEquals(5005, bought.failureCode());
    }

    @Test
    public void serverErrorLeavesTheGooglePurchaseForRestore() {
        signIn(StoreType.GOOGLE);
        server.setDown(503);
        approve(StoreType.GOOGLE);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        // While the server answers 503 the listener gets 4001 and the purchase stays owned; once
        // the server is back, queryPurchases sends it again, reports success and consumes it.
        assertEquals(4001, bought.failureCode());
        assertEquals(1, BillingManager.ownedPurchases().size());

        server.setDown(0);
        lorreRel.queryPurchases();
        assertEquals("gem_10", ((LorreRelPurchaseInfo) bought.expect("success")).getProductId());
        assertTrue(BillingManager.ownedPurchases().isEmpty());
    }

    @Test
    public void purchaseTheServerAlreadyHasIsConsumedAndReported405() throws Exception {
        signIn(StoreType.GOOGLE);
        server.setDown(503);
        approve(StoreType.GOOGLE);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        assertEquals(4001, bought.failureCode());
        server.setDown(0);
        // the server stored the order before (its answer was lost)
        Purchase left = BillingManager.ownedPurchases().get(0);
        Result<Object> stored = new Result<>();
        lorreRel.doPurchase(StoreType.GOOGLE, "unique-1", "", "gem_10", left.getOriginalJson(), "", "USD", 1.99, 5, "", stored);
        // Waiting on stored.get() makes sure the server holds the order before restore runs.
        stored.get();

        lorreRel.queryPurchases();
        // Restore meets an order the server already has: the listener gets 405, yet the purchase
        // is still consumed.
        assertEquals(405, bought.failureCode());
        assertTrue(BillingManager.ownedPurchases().isEmpty());
    }

    @Test
    public void approvedPurchaseOfEachOtherStoreReachesTheServerAndSucceeds() {
        for (StoreType store : new StoreType[]{StoreType.ONE, StoreType.GALAXY, StoreType.HUAWEI, StoreType.MYCARD, StoreType.NOWGG}) {
            signIn(store);
            // The first detail request is fired and left to load, as in the catalogue test, before
            // buying.
            lorreRel.getDetailsAsync(new Result<Object>());
            idle();
            lorreRel.setAuthCode("auth-1");
            approve(store);
            lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
            // Huawei's and MyCard's payment screens answer through the activity result
            lorreRel.onActivityResult(1, Activity.RESULT_OK, new Intent());
            LorreRelPurchaseInfo info = (LorreRelPurchaseInfo) bought.expect("success");
            assertEquals(store.name(), "gem_10", info.getProductId());
            assertNotNull(store.name(), info.getOrderId());
        }
        // Every store with an owned list ends empty, so each approved purchase was consumed;
        // MyCard has no owned list to check.
        assertTrue(PurchaseClient.ownedPurchases().isEmpty());
        assertTrue(IapHelper.ownedItems().isEmpty());
        assertTrue(HuaweiIapHelper.ownedTokens().isEmpty());
        assertTrue(NowGGIapHelper.ownedPurchases().isEmpty());
    }

    @Test
    public void oneStorePurchaseIsCancelledUnapprovedAndKeptWhenTheServerRefuses() {
        signIn(StoreType.ONE);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        bought.expect("cancel");

        server.setDown(503);
        approve(StoreType.ONE);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        assertEquals(4001, bought.failureCode());
        // The ONE store also keeps the purchase owned when the server refuses it.
        assertEquals(1, PurchaseClient.ownedPurchases().size());
    }

    @Test
    public void voidedPurchaseIsBoughtAgainFromTheDialogThenSignInRetries() throws Exception {
        signIn(StoreType.GOOGLE);
        approve(StoreType.GOOGLE);
        lorreRel.purchase("gem_10", "unique-1", "server-1", "player-1", "etc");
        // The server marks the bought order refunded, and the next sign-in reports it as a voided
        // purchase.
        server.refund(((LorreRelPurchaseInfo) bought.expect("success")).getOrderId());

        LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, bought);
        long end = System.currentTimeMillis() + 10000;
        // The dialog shows only after the sign-in request answers, so it is polled the same way
        // expect polls.
        while (!(ShadowDialog.getLatestDialog() instanceof VoidedPurchaseDialog) && System.currentTimeMillis() < end) {
            idle();
        }
        VoidedPurchaseDialog dialog = (VoidedPurchaseDialog) ShadowDialog.getLatestDialog();
        // the dialog's list (view id 18) holds the server's one voided purchase
        ListView list = dialog.findViewById(18);
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(DialogTestSupport.withText(list.getAdapter().getView(0, null, list), "10 gems - USD 1.99").isEmpty());
        // Sign-in is held while the dialog is open, so the listener has no answer yet.
        assertNull(bought.kind);

        // Tapping the voided item buys it again; without approval that purchase would only be
        // cancelled.
        approve(StoreType.GOOGLE);
        list.performItemClick(list, 0, 0);
        // with no voided purchase left the dialog closes and sign-in is sent again
        assertTrue(bought.expect("success") instanceof LorreRelUserInfo);
        // The list is empty and nothing stays owned, so the repurchase was consumed.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(BillingManager.ownedPurchases().isEmpty());
    }
}
