/*
 * Turns on gdprAtSignIn for the project, signs in as a guest and plays the GDPR page's part by
 * hand. It fetches the loaded consent URL with two keys checked and hands the answer to the page's
 * JavaScript bridge. It then checks that sign-in finishes, the dialog closes and the server stores
 * the consent.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;

/** A sign-in that the server answers with 420 shows the GDPR page; closing it signs in. */
@RunWith(RobolectricTestRunner.class)
public class GdprDialogTest extends DialogTestSupport {

    @Test
    public void consentOnTheGdprPageContinuesTheSignIn() throws Exception {
        server.project(lorreRel.getProjectId()).put("gdprAtSignIn", true);
        Outcome<LorreRelUserInfo> login = new Outcome<>();
        LorreRelChannel.getInstance().login(activity, LorreRelChannelType.GUEST, login);

        LorreRelGDPRDialog dialog = shown(LorreRelGDPRDialog.class);
        // View id 100 is the dialog's WebView; its shadow exposes the last loaded URL and the
        // registered JavaScript interfaces.
        ShadowWebView page = shadowOf((WebView) dialog.findViewById(100));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith(server.url() + "/gdpr/agree?projectid="));
        String consent;
        try (InputStream in = new URL(page.getLastLoadedUrl() + "&checked=gdpr_term,gdpr_push_normal").openStream()) {
            consent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Object bridge = page.getJavascriptInterface("LorreRelInterface");
        // The bridge is only held as Object, so CloseWindow is called by reflection with the
        // server's consent text.
        bridge.getClass().getMethod("CloseWindow", String.class).invoke(bridge, consent);

        waitFor(() -> login.done);
        assertTrue("sign-in failed: " + login.error, login.result != null);
        assertTrue(!dialog.isShowing());
        JSONObject member = server.member(lorreRel.getMemberId());
        assertEquals(2, member.getJSONArray("gdpr").length());
        // optBoolean("night", true) reads a missing flag as true, so the wait ends only once night
        // is stored as false and push as true.
        waitFor(() -> member.optBoolean("push") && !member.optBoolean("night", true));
    }
}
