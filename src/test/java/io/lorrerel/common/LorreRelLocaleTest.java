/*
 * Sets the device locale to Traditional Chinese for Taiwan through a Robolectric qualifier.
 * Opening the terms must then send zh-Hant both as the language header the terms WebView loads
 * with and inside at least one request recorded by the server.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK speaks the device's language to the server and to its pages. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelLocaleTest extends DialogTestSupport {

    @Test
    @Config(qualifiers = "zh-rTW")
    public void aTraditionalChineseDeviceGetsTraditionalChinese() {
        lorreRel.showTerms(activity);
        LorreRelWebViewDialog dialog = shown(LorreRelWebViewDialog.class);
        assertEquals("zh-Hant", shadowOf((WebView) dialog.findViewById(100)).getLastAdditionalHttpHeaders().get("language"));
        assertTrue(server.requests().stream().anyMatch(request -> request.contains("=[zh-Hant]")));
    }
}
