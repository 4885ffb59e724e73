/*
 * Checks that a purchase refunded on the test server appears in the member's voided list and
 * leaves it once bought again through createPurchaseVoided. The @Before step gives the project one
 * item, gem_10 priced 1.99, and signs in a new member, whose id the voided query needs. buy() and
 * voideds() each wrap one client call in a Result and block on get(), so each step has its answer
 * before the next one starts.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchases: the stored purchase and the voided (refunded) list. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRequestTest extends PlatformTestSupport {
    private String memberId;

    @Before
    public void signIn() throws Exception {
        server.project(PROJECT).put("items", new JSONArray().put(new JSONObject().put("store_item_id", "gem_10").put("name", "10 gems").put("price", 1.99)));
        memberId = signInNewMember("pw");
    }

    private void buy(String orderId) {
        Result<CreatePurchaseMutation2.CreatePurchaseData> bought = new Result<>();
        client.createPurchase(PROJECT, orderId, "receipt", "signature", "gem_10", STORE, "KR", "pay-" + orderId, "USD", 1990000, 3, null, bought);
        // The answer is read only to wait for the purchase to be stored before the test refunds
        // it.
        bought.get();
    }

    private VoidedsQuery.Data voideds() {
        Result<VoidedsQuery.Data> list = new Result<>();
        client.getVoideds(PROJECT, memberId, list);
        return list.get();
    }

    @Test
    public void refundedPurchaseIsListedUntilBoughtAgain() throws Exception {
        buy("order-1");
        server.refund("order-1");
        // The refunded order is the only one, so the first edge holds it, and its purchase link
        // gives back the item id and the price set in signIn.
        VoidedsQuery.Node2 voided = voideds().getVoideds().getEdges().get(0).getNode();
        assertEquals("gem_10", voided.getPurchaseId().getItemId().getStoreItemId());
        assertEquals(1.99, voided.getPurchaseId().getPrice(), 0.001);

        Result<CreatePurchaseVoidedMutation.Data> rebought = new Result<>();
        // Passing the voided entry's id to the re-purchase is what makes the list empty again, so
        // the total count reads 0 afterwards.
        client.createPurchaseVoided(PROJECT, voided.getId(), "order-2", "receipt", "signature", "gem_10", STORE, "KR", "pay-2", "USD", 1990000, 3, null, rebought);
        rebought.get();
        assertEquals(0, voideds().getVoideds().getTotalCount());
    }
}
