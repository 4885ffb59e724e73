/*
 * Checks the SDK logger through Robolectric's ShadowLog. After setup, a debug line is written
 * once, tagged with the calling class and line. After setExternal, info lines are dropped while
 * errors still get through with their stack trace appended. sdkLogs picks out the SDK's lines by
 * their prefix, and tearDown calls onDestroy so the next test starts without a logger.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The SDK's own log, started by setup as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelLogTest extends DialogTestSupport {

    @After
    public void tearDown() {
        LorreRelLog.onDestroy();
    }

    private static List<ShadowLog.LogItem> sdkLogs(String message) {
        List<ShadowLog.LogItem> logs = new ArrayList<ShadowLog.LogItem>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("LORREREL: " + message)) logs.add(item);
        }
        return logs;
    }

    @Test
    public void setupStartsTheInternalTreeOnceAndExternalTreeKeepsWarningsOnly() {
        lorreRel.setup(activity);
        // The expected tag names the next line, where LorreRelLog.d is called, so these two lines
        // must stay adjacent.
        int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
        LorreRelLog.d("hello");
        List<ShadowLog.LogItem> logs = sdkLogs("hello");
        assertEquals(1, logs.size());
        assertEquals("LorreRelLogTest:" + line, logs.get(0).tag);
        assertEquals("LORREREL: hello", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(0).type);

        LorreRelLog.setExternal();
        LorreRelLog.i("quiet");
        LorreRelLog.e("loud", new IllegalStateException("why"));
        assertEquals(0, sdkLogs("quiet").size());
        logs = sdkLogs("loud");
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("LORREREL: loud\njava.lang.IllegalStateException: why"));
    }
}
