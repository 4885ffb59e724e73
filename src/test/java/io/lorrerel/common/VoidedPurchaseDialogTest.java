package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;

/** A sign-in of a member with a refunded purchase shows that purchase in the voided dialog. */
@RunWith(RobolectricTestRunner.class)
public class VoidedPurchaseDialogTest extends DialogTestSupport {

    @Test
    public void signInWithARefundedPurchaseListsItForBuyingAgain() throws Exception {
        server.project(lorreRel.getProjectId()).getJSONArray("items")
                .put(new JSONObject().put("name", "Gem").put("store_item_id", "gem").put("price", 1.5));
        signInGuest();
        Outcome<Object> bought = new Outcome<>();
        lorreRel.doPurchase(StoreType.GOOGLE, "unique-1", "signature", "gem", "{\"orderId\":\"order-1\"}", "US", "USD", 1500000, 3, "", bought);
        waitFor(() -> bought.done);
        server.refund("order-1");

        Outcome<LorreRelUserInfo> login = new Outcome<>();
        LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, login);
        VoidedPurchaseDialog dialog = shown(VoidedPurchaseDialog.class);
        ListView list = dialog.findViewById(18);
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(withText(list.getAdapter().getView(0, null, list), "Gem - USD 1.5").isEmpty());
        assertFalse("the refunded purchase must be settled first", login.done);
    }
}
