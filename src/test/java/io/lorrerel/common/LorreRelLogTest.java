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

@RunWith(RobolectricTestRunner.class)
public class LorreRelLogTest {

    @After
    public void tearDown() {
        LorreRelLog.onDestroy();
    }

    private static List<ShadowLog.LogItem> sdkLogs() {
        List<ShadowLog.LogItem> logs = new ArrayList<ShadowLog.LogItem>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("LORREREL: ")) logs.add(item);
        }
        ShadowLog.clear();
        return logs;
    }

    @Test
    public void internalTreeTagsTheCallerAndExternalTreeKeepsWarningsOnly() {
        LorreRelLog.initialize();
        int line = new Throwable().getStackTrace()[0].getLineNumber() + 1;
        LorreRelLog.d("hello");
        List<ShadowLog.LogItem> logs = sdkLogs();
        assertEquals(1, logs.size());
        assertEquals("LorreRelLogTest:" + line, logs.get(0).tag);
        assertEquals("LORREREL: hello", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(0).type);

        LorreRelLog.setExternal();
        LorreRelLog.i("quiet");
        LorreRelLog.e("loud", new IllegalStateException("why"));
        logs = sdkLogs();
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("LORREREL: loud\njava.lang.IllegalStateException: why"));
    }
}
