/*
 * Checks the error code and message the GraphQL client gives a Result listener for each kind of
 * failure. Each test sets up one failure through the server from PlatformTestSupport and reads
 * result.error(), which blocks until the callback arrives.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the client reports each kind of failure: GraphQL error, HTTP error, network, parse. */
@RunWith(RobolectricTestRunner.class)
public class GraphQLErrorTest extends PlatformTestSupport {

    @Test
    public void fieldErrorIs4000WithTheFieldMessage() {
        Result<CreateGuestMutation.CreateGuestData> result = new Result<>();
        // The empty third argument is the bad field, and the server's message for it reaches the
        // listener unchanged, with code 4000.
        client.createGuest(PROJECT, "device-1", "", null, null, result);
        assertEquals(4000, result.error().getCode());
        assertEquals("userId is empty", result.error().getMessage());
    }

    @Test
    public void errorWithACodeKeepsItsCode() {
        Result<UseCouponMutation.Data> result = new Result<>();
        // This server error carries its own code, 404, and the client passes it through instead of
        // replacing it with 4000.
        client.useCoupon("NO-SUCH-COUPON", PROJECT, STORE, null, result);
        assertEquals(404, result.error().getCode());
        assertEquals("unknown coupon", result.error().getMessage());
    }

    @Test
    public void httpErrorIs4001WithTheBodies() {
        server.setDown(503);
        Result<GuestQuery.GuestData> result = new Result<>();
        client.getGuest(PROJECT, "device-1", result);
        assertEquals(4001, result.error().getCode());
        // The message is checked with contains, so extra text around the body does not fail the
        // test.
        assertTrue(result.error().getMessage().contains("Service unavailable"));
    }

    @Test
    public void unreachableServerIs4002() {
        // With the server stopped no connection can be made, so the failure comes from the network
        // layer as code 4002.
        server.stop();
        Result<GuestQuery.GuestData> result = new Result<>();
        client.getGuest(PROJECT, "device-1", result);
        assertEquals(4002, result.error().getCode());
    }

    @Test
    public void unreadableAnswerIs4003() {
        // This is the same setDown as the HTTP case but with status 200, and here the test expects
        // 4003 rather than 4001.
        server.setDown(200);
        Result<GuestQuery.GuestData> result = new Result<>();
        client.getGuest(PROJECT, "device-1", result);
        assertEquals(4003, result.error().getCode());
    }
}
