/*
 * Calls the GraphQL client directly for guest and game-service member requests against the server
 * from PlatformTestSupport. Each Result.get() blocks until the answer arrives and fails on an
 * error.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guests and game service members: lookup, create, sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberRequestTest extends PlatformTestSupport {

    @Test
    public void createdGuestIsFoundByItsDevice() {
        Result<GuestQuery.GuestData> before = new Result<>();
        client.getGuest(PROJECT, "device-1", before);
        // Before any guest exists for device-1, the query succeeds with a null guest rather than
        // an error.
        assertNull(before.get().guest);

        Result<CreateGuestMutation.CreateGuestData> created = new Result<>();
        // The later lookup on the same device returns the password and userdata JSON given here
        // unchanged.
        client.createGuest(PROJECT, "device-1", "user-1", "secret", "{\"level\":3}", created);
        assertEquals("user-1", created.get().createGuest.guest.userId);

        Result<GuestQuery.GuestData> after = new Result<>();
        client.getGuest(PROJECT, "device-1", after);
        assertEquals("secret", after.get().guest.password);
        assertEquals("{\"level\":3}", after.get().guest.userdata);
    }

    @Test
    public void gameServiceSignInReturnsProviderAndMember() {
        Result<SignInWithGameServiceMutation.Data> result = new Result<>();
        client.signInWithGameService(PROJECT, "google_play", "player-7", "auth-code", STORE, result);

        assertEquals("google_play", result.get().getSignInWithGameService().provider);
        // Only that a member id comes back is checked, not its value.
        assertNotNull(result.get().getSignInWithGameService().getMember().id);
    }
}
