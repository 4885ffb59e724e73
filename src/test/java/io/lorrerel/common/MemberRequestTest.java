package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Guests and members: lookup, create, sign-in, sign-out, withdraw, delete. */
@RunWith(RobolectricTestRunner.class)
public class MemberRequestTest extends PlatformTestSupport {

    @Test
    public void createdGuestIsFoundByItsDevice() {
        Result<GuestQuery.GuestData> before = new Result<>();
        client.getGuest(PROJECT, "device-1", before);
        assertNull(before.get().guest);

        Result<CreateGuestMutation.CreateGuestData> created = new Result<>();
        client.createGuest(PROJECT, "device-1", "user-1", "secret", "{\"level\":3}", created);
        assertEquals("user-1", created.get().createGuest.guest.userId);

        Result<GuestQuery.GuestData> after = new Result<>();
        client.getGuest(PROJECT, "device-1", after);
        assertEquals("secret", after.get().guest.password);
        assertEquals("{\"level\":3}", after.get().guest.userdata);
    }

    @Test
    public void createdMemberSignsInOnlyWithItsPassword() {
        Result<CreateMemberMutation.Data> created = new Result<>();
        client.createMember(PROJECT, STORE, null, "pw-1", created);
        String memberId = decodedId(created.get().getCreateMember().getMember().getId());

        Result<SignInV2Mutation.SignInV2Data> wrong = new Result<>();
        client.signIn(PROJECT, memberId, STORE, null, "pw-2", wrong);
        assertEquals(LorreRelError.CODE_SERVER_ERROR, wrong.error().getCode());

        Result<SignInV2Mutation.SignInV2Data> right = new Result<>();
        client.signIn(PROJECT, memberId, STORE, null, "pw-1", right);
        assertNotNull(right.get().getSignInV2().getToken());
    }

    @Test
    public void credentialSignInFindsTheSameMemberAgain() {
        Result<SignInWithCredentialMutation.SignInWithCredentialData> first = new Result<>();
        client.signInWithCredential(PROJECT, "google", STORE, "google-account-1", null, first);
        Result<SignInWithCredentialMutation.SignInWithCredentialData> again = new Result<>();
        client.signInWithCredential(PROJECT, "google", STORE, "google-account-1", null, again);

        assertEquals(first.get().signInWithCredential.member.id, again.get().signInWithCredential.member.id);
        assertNotEquals(first.get().signInWithCredential.token, again.get().signInWithCredential.token);
    }

    @Test
    public void gameServiceSignInReturnsProviderAndMember() {
        Result<SignInWithGameServiceMutation.Data> result = new Result<>();
        client.signInWithGameService(PROJECT, "google_play", "player-7", "auth-code", STORE, result);

        assertEquals("google_play", result.get().getSignInWithGameService().provider);
        assertNotNull(result.get().getSignInWithGameService().getMember().id);
    }

    @Test
    public void signOutEndsTheSession() {
        String memberId = signInNewMember("pw");
        Result<SignOutMutation.Data> signedOut = new Result<>();
        client.signOut(PROJECT, memberId, STORE, signedOut);
        signedOut.get();

        Result<MemberQuery.Data> member = new Result<>();
        client.getUserData(member);
        assertNull(member.get().member);
    }

    @Test
    public void withdrawnMemberIsRefusedUntilTheWithdrawalIsCancelled() throws Exception {
        String memberId = signInNewMember("pw");
        server.withdraw(memberId);

        Result<SignInV2Mutation.SignInV2Data> refused = new Result<>();
        client.signIn(PROJECT, memberId, STORE, null, "pw", refused);
        assertEquals(409, refused.error().getCode());
        assertEquals(memberId, decodedId(new JSONObject(refused.error().getMessage()).getString("id")));

        Result<WithdrawMemberMutation.Data> restored = new Result<>();
        client.cancelWithdraw(PROJECT, memberId, restored);
        restored.get();
        Result<SignInV2Mutation.SignInV2Data> signedIn = new Result<>();
        client.signIn(PROJECT, memberId, STORE, null, "pw", signedIn);
        assertNotNull(signedIn.get().getSignInV2().getToken());
    }

    @Test
    public void deletedMemberCannotSignIn() {
        String memberId = signInNewMember("pw");
        Result<DeleteMemberMutation.DeleteMemberData> deleted = new Result<>();
        client.deleteMember(PROJECT, lorreRel.getToken(), STORE, deleted);
        assertEquals(memberId, decodedId(deleted.get().deleteMember.member.id));

        Result<SignInV2Mutation.SignInV2Data> refused = new Result<>();
        client.signIn(PROJECT, memberId, STORE, null, "pw", refused);
        assertFalse(refused.error().getMessage().isEmpty());
    }
}
