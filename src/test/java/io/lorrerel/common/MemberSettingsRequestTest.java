/*
 * Checks member settings written through the GraphQL client. Each test signs a new member in with
 * signInNewMember, whose token becomes the session, then sends settings. They are read back from
 * the server's member record or from the member a second signIn returns. The GDPR mail test
 * instead drives verification by opening the link the server recorded for the address.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in member's device, agreement and GDPR settings. */
@RunWith(RobolectricTestRunner.class)
public class MemberSettingsRequestTest extends PlatformTestSupport {

    @Test
    public void deviceInfoAndAdidAreStoredOnTheMember() throws Exception {
        String memberId = signInNewMember("pw");
        Result<UpdateDeviceMutation.Data> device = new Result<>();
        client.setDeviceInfo(PROJECT, "android", "15", "Pixel", "wifi", device);
        // get() is called only to wait for the update and fail on an error; its data is not used.
        device.get();
        Result<UpdateDeviceMutation.Data> adid = new Result<>();
        client.setAdid(PROJECT, "ad-1", adid);
        adid.get();

        JSONObject member = server.member(memberId);
        assertEquals("Pixel", member.getString("model"));
        assertEquals("15", member.getString("version"));
        assertEquals("ad-1", member.getString("adid"));
    }

    @Test
    public void agreementAndGdprChoicesComeBackAtTheNextSignIn() {
        String memberId = signInNewMember("pw");
        Result<SetMemberMutation.Data> agree = new Result<>();
        // false and true come back as push false and night true at the next sign-in.
        client.setAgree(PROJECT, false, true, agree);
        agree.get();
        Result<SetMemberMutation.Data> gdpr = new Result<>();
        // The category ids sent here come back in the same order inside the member's gdpr at the
        // next sign-in.
        client.setGDPR(PROJECT, 2, Arrays.asList("ads", "analytics"), "kid@example.com", gdpr);
        gdpr.get();

        Result<SignInV2Mutation.SignInV2Data> again = new Result<>();
        client.signIn(PROJECT, memberId, STORE, null, "pw", again);
        SignInV2Mutation.Member member = again.get().getSignInV2().getMember();
        assertFalse(member.push);
        assertTrue(member.night);
        assertEquals(Arrays.asList("ads", "analytics"), member.getGdpr().checkedStoryCategoryIds);
    }

    @Test
    public void gdprMailIsVerifiedOnlyAfterItsLinkIsFollowed() throws Exception {
        Result<RequestGdprMailMutation.Data> sent = new Result<>();
        client.requestGdprMail(PROJECT, "parent@example.com", sent);
        String key = sent.get().getRequestGDPRMail().key;

        Result<VerifyGdprMailMutation.VerifyGdprMailData> early = new Result<>();
        client.verifyGdprMail(PROJECT, "parent@example.com", key, early);
        // Before the mail link is opened, verification answers with status 0.
        assertEquals(Integer.valueOf(0), early.get().verifyGdprMail.status);

        // Reading the page at the mail link is what lets the next verification answer with status
        // 1.
        try (InputStream page = new URL(server.mailTo("parent@example.com")).openStream()) {
            page.readAllBytes();
        }
        Result<VerifyGdprMailMutation.VerifyGdprMailData> verified = new Result<>();
        client.verifyGdprMail(PROJECT, "parent@example.com", key, verified);
        assertEquals(Integer.valueOf(1), verified.get().verifyGdprMail.status);
    }
}
