/*
 * Opens the SDK's web view dialog and drives it from the test through its JavaScript bridge. The
 * dialog's WebView is found by id 100 and read through Robolectric's ShadowWebView for the last
 * loaded URL and extra headers. The object registered as LorreRelInterface is called by
 * reflection, as page script would call it, with CloseWindow and a JSON string, and waitFor then
 * idles until the dialog is no longer showing.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Terms, privacy and customer service pages in the web view dialog, closed by the page's script. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest extends DialogTestSupport {

    @Test
    public void eachPageLoadsItsUrlAndThePageClosesTheDialogWithItsJson() throws Exception {
        String[] paths = {"/terms/", "/privacy/", "/refund/"};
        // Each pass opens one page and waits for its dialog to close before the next one opens.
        for (int i = 0; i < paths.length; i++) {
            if (i == 0) {
                lorreRel.showTerms(activity);
            } else if (i == 1) {
                lorreRel.showPrivacy(activity);
            } else {
                lorreRel.showCSWebView(activity);
            }
            LorreRelWebViewDialog dialog = shown(LorreRelWebViewDialog.class);
            ShadowWebView page = shadowOf((WebView) dialog.findViewById(100));
            // The URL is the server base, the page path and the project id with no separator
            // between them, such as the base followed by /terms/ and then the id.
            assertEquals(server.url() + paths[i] + lorreRel.getProjectId(), page.getLastLoadedUrl());
            assertEquals(lorreRel.getProjectId(), page.getLastAdditionalHttpHeaders().get("projectid"));

            Object bridge = page.getJavascriptInterface("LorreRelInterface");
            // The bridge is held only as an Object, so CloseWindow is looked up by name and given
            // the raw JSON text.
            bridge.getClass().getMethod("CloseWindow", String.class).invoke(bridge, "{\"status\":1}");
            waitFor(() -> !dialog.isShowing());
        }
    }

    @Test
    public void thePageCloseHandsItsJsonToTheListener() throws Exception {
        JSONObject[] closed = new JSONObject[1];
        new LorreRelWebViewDialog(activity, lorreRel.getProjectId(), "google", LorreRelWebViewDialog.DialogMode.NORMAL,
                server.url() + "/event", result -> closed[0] = result).show();
        LorreRelWebViewDialog dialog = shown(LorreRelWebViewDialog.class);
        Object bridge = shadowOf((WebView) dialog.findViewById(100)).getJavascriptInterface("LorreRelInterface");

        // The JSON text passed to CloseWindow reaches the listener as a JSONObject, so its reward
        // field is readable there.
        bridge.getClass().getMethod("CloseWindow", String.class).invoke(bridge, "{\"status\":1,\"reward\":\"gold\"}");
        waitFor(() -> !dialog.isShowing());
        assertEquals("gold", closed[0].getString("reward"));
    }
}
