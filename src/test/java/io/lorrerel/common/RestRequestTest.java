/*
 * Calls the SDK's REST request classes directly against the test server and checks what arrived by
 * reading the server's request log. lastRequest lowercases the newest entry, so each check
 * compares against lowercased text. The DELETE test first gets a signature through the query
 * client, then shows that the same DELETE is accepted with that signature and refused with error
 * code 3001 without it. The licence request gets that same refusal.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** REST requests: a GET with its header, a signed DELETE, the licence check. */
@RunWith(RobolectricTestRunner.class)
public class RestRequestTest extends PlatformTestSupport {

    private String lastRequest() {
        List<String> requests = server.requests();
        // Takes the last logged entry; with an empty log, get(-1) throws.
        return requests.get(requests.size() - 1).toLowerCase();
    }

    @Test
    public void getCarriesItsQueryAndHeader() throws Exception {
        Result<String> result = new Result<>();
        new ProjectIdRequest(server.url(), PROJECT, false).get("/v1/auth/apple/login", Collections.singletonMap("projectid", PROJECT), result);

        assertEquals(1, new JSONObject(result.get()).getInt("status"));
        assertTrue(lastRequest().startsWith("get /v1/auth/apple/login?projectid=" + PROJECT));
        // A header shows up in the log as name=[value], so this checks the projectid header apart
        // from the query parameter checked above.
        assertTrue(lastRequest().contains("projectid=[" + PROJECT + "]"));
    }

    @Test
    public void deleteIsAcceptedOnlyWithTheIssuedSignature() {
        Result<GetNcpSignatureQuery.GetNcpSignatureData> signature = new Result<>();
        client.getNcpSignature(PROJECT, "DELETE", "/sens/users/7", signature);
        GetNcpSignatureQuery.GetNcpSignatureFields fields = signature.get().getNcpSignature2();

        Result<String> signed = new Result<>();
        new NcpSignatureRequest(server.url(), false).withSignature(fields.getAccessKey(), fields.getSignature(), fields.getTimestamp())
                .delete("/sens/users/7", "", signed);
        signed.get();
        // The issued signature is lowercased to match the lowercased log entry.
        assertTrue(lastRequest().contains("x-ncp-apigw-signature-v2=[" + fields.getSignature().toLowerCase() + "]"));

        Result<String> unsigned = new Result<>();
        // Without withSignature the same path is refused with code 3001.
        new NcpSignatureRequest(server.url(), false).delete("/sens/users/7", "", unsigned);
        assertEquals(3001, unsigned.error().getCode());
    }

    @Test
    public void licenceCheckIsRefused() {
        Result<String> result = new Result<>();
        new LorreRelLicenseRestfulRequest(server.url(), PROJECT, false).get("/v1/license", Collections.<String, String>emptyMap(), result);
        assertEquals(3001, result.error().getCode());
    }
}
