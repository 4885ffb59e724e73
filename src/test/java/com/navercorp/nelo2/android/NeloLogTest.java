/*
 * Exercises the logging client end to end under Robolectric. Each test starts a LogCollector and
 * points the client at it through the nelo.collector.url system property. It then polls the
 * collector's received entries for a body containing known text. setUp fixes the app's version
 * name and clears the registered logger instances and the send mode, so each test starts like a
 * fresh process. The tests cover the session log written at init, the fields on each entry, the
 * encrypted file queue used while sending is held back, crash reporting, custom fields, the port
 * option and the JSON encoding of native dumps.
 */
package com.navercorp.nelo2.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import app.diagnostics.EncryptedFileStore;
import app.diagnostics.LogJsonCodec;
import app.lorrerel.UsageTracker;
import collector.LogCollector;
import io.lorrerel.common.CrashReporter;
import model.InitOptions;
import model.LogEntry;
import model.CrashReportMode;
import model.NeloConnector;
import model.SendMode;

@RunWith(RobolectricTestRunner.class)
public class NeloLogTest {
    private LogCollector collector;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Built with port 0; the tests always read the real address back through url(), so no test
        // assumes a fixed port.
        collector = new LogCollector(0);
        // Set before any init in each test; tearDown clears it, so a later test never inherits
        // this collector's address.
        System.setProperty("nelo.collector.url", collector.url());
        app = RuntimeEnvironment.getApplication();
        // 1.2.0 is the projectVersion and stored app version the install test expects; that test
        // later raises it to 1.3.0 to produce an update event.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.0";
        // a new process: no logger instance yet
        NeloLogManager.getInstances().clear();
        // Tests switch to the Wi-Fi-only modes, and setUp is the only place the mode goes back to
        // ALL.
        NeloLogManager.setSendMode(SendMode.ALL);
    }

    @After
    public void tearDown() {
        System.clearProperty("nelo.collector.url");
        collector.stop();
    }

    /** Waits for the collector to hold an entry whose body contains text. */
    private JSONObject received(String text) throws Exception {
        return received(text, 200);
    }

    /**
     * Makes tries + 1 passes, each scanning every entry the collector holds and then sleeping 50
     * ms, so the default 200 waits about 10 seconds. With tries 0 it checks once, sleeps once and
     * returns null, which the tests use to show that an entry has not arrived.
     */
    private JSONObject received(String text, int tries) throws Exception {
        for (int i = 0; i <= tries; i++) {
            for (JSONObject entry : collector.entries()) {
                // Matches by substring of the body, so the first entry containing the text wins;
                // each test uses distinct texts.
                if (entry.optString("body").contains(text)) return entry;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void initWritesIdFilesAndSendsTheSessionLog() throws Exception {
        // The first init is expected to send a session log with the event AppInstalled.
        UsageTracker.init(app);

        assertTrue(NeloLogManager.isInitialized());
        JSONObject entry = received("SessionCreated > App Installed");
        assertNotNull(entry);
        assertEquals("cabal-androidtv", entry.getString("projectName"));
        assertEquals("1.2.0", entry.getString("projectVersion"));
        JSONObject fields = entry.getJSONObject("fields");
        assertEquals("AppInstalled", fields.getString("NeloEvent"));
        File installFile = new File(app.getFilesDir(), "nelo2_install.id_v2");
        // The install id file must decrypt to the id sent in the fields. Its raw bytes, read as
        // ISO-8859-1 so each byte maps to one char, must not contain that id in plain text.
        assertEquals(fields.getString("NeloInstallID"), EncryptedFileStore.readEncrypted(installFile));
        assertFalse(new String(Files.readAllBytes(installFile.toPath()), "ISO-8859-1").contains(fields.getString("NeloInstallID")));
        // The version file's name carries the project name, and the file holds the version seen at
        // this init.
        assertEquals("1.2.0", EncryptedFileStore.readEncrypted(new File(app.getFilesDir(), "nelo2_app_version_cabal-androidtv.id_v2")));

        // the next launch of a newer version is reported as an update
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.3.0";
        // Clearing the instances makes the next init act like a new launch, while the files from
        // the first run stay in place.
        NeloLogManager.getInstances().clear();
        UsageTracker.init(app);
        assertEquals("AppUpdated", received("App Updated : 1.2.0 -> 1.3.0").getJSONObject("fields").getString("NeloEvent"));
    }

    @Test
    public void logLinesAndExceptionsReachTheCollectorWithDeviceAndSessionFields() throws Exception {
        UsageTracker.init(app);
        // Four routes into the log: the tracker's debug call, the manager's message and exception
        // calls, and CrashReporter. Each is found later by its body text, in whatever order it
        // arrived.
        UsageTracker.logDebug("tracker line");
        NeloLogManager.logMessage("INFO", "plain line");
        NeloLogManager.logException(new IllegalStateException("bad state"), "ERROR", "failed step");
        CrashReporter.log("socialLogin", "sdk line");

        JSONObject line = received("plain line");
        JSONObject fields = line.getJSONObject("fields");
        assertEquals("INFO", fields.getString("logLevel"));
        String session = fields.getString("SessionID");
        // 36 characters of uppercase hex digits and hyphens, the shape of a textual UUID.
        assertTrue(session.matches("[0-9A-F-]{36}"));
        assertEquals(32, fields.getString("NeloInstallID").length());
        assertTrue(fields.getString("Platform").startsWith("Android "));
        assertTrue(fields.has("DeviceModel"));
        assertTrue(fields.has("NetworkType"));
        assertTrue(line.has("host"));

        JSONObject failure = received("failed step").getJSONObject("fields");
        assertEquals("ERROR", failure.getString("logLevel"));
        // The exception entry carries the same session id as the plain line, so one init gives one
        // session.
        assertEquals(session, failure.getString("SessionID"));
        assertTrue(failure.getString("Exception").contains("IllegalStateException: bad state"));
        // Location names the calling class, here this test.
        assertTrue(failure.getString("Location").contains("NeloLogTest"));

        assertEquals("DEBUG", received("tracker line").getJSONObject("fields").getString("logLevel"));
        // The first argument of CrashReporter.log arrives as errorCode.
        assertEquals("socialLogin", received("sdk line").getJSONObject("fields").getString("errorCode"));
    }

    @Test
    public void withoutSendingEntriesWaitEncryptedInTheFileQueue() throws Exception {
        UsageTracker.init(app);
        // Waiting for the install log first leaves exactly one entry at the collector, which the
        // size check further down relies on.
        assertNotNull(received("App Installed"));
        // no Wi-Fi here; the sender reads the mode when it takes the entry
        NeloLogManager.setSendMode(SendMode.ONLY_WIFI_WITHOUT_FILE_SAVE);
        // Under the mode that drops rather than saves, this entry should end up neither in a file
        // nor at the collector.
        NeloLogManager.logMessage("WARN", "dropped offline");
        // Waits up to about 10 s for the in-memory queue to empty, then 300 ms more so the sender
        // is done with the entry before the mode changes again.
        for (int i = 0; i < 200 && NeloLogManager.getLogQueue().size() > 0; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        // From here on, entries that are taken go to the file queue instead of being dropped.
        NeloLogManager.setSendMode(SendMode.ONLY_WIFI_WITH_FILE_SAVE);
        NeloLogManager.logMessage("WARN", "kept offline");

        // The nelolog directory is expected to hold one subdirectory, taken as the first listed.
        File dir = new File(app.getFilesDir(), "nelolog").listFiles()[0];
        File meta = new File(dir, "1_0.meta");
        // Polls for up to about 10 s until the meta file exists and starts with the text the test
        // expects once the entry is stored.
        for (int i = 0; i < 200 && !(meta.exists() && new String(Files.readAllBytes(meta.toPath())).startsWith("0,1,")); i++) {
            Thread.sleep(50);
        }
        assertTrue(new String(Files.readAllBytes(meta.toPath())).startsWith("0,1,"));
        byte[] stored = Files.readAllBytes(new File(dir, "1_0.0").toPath());
        // As with the id file, the queued entry must be encrypted on disk yet readable through
        // EncryptedFileStore.
        assertFalse(new String(stored, "ISO-8859-1").contains("kept offline"));
        assertTrue(EncryptedFileStore.readEncrypted(new File(dir, "1_0.0")).contains("kept offline"));
        // Only the install log has reached the collector; neither offline entry was sent.
        assertTrue(collector.entries().size() == 1);

        // flush sends the stored entry and removes its file. The dropped entry must still be
        // absent after a short wait of 11 polls, about half a second.
        NeloLogManager.flush();
        assertNotNull(received("kept offline"));
        assertFalse(new File(dir, "1_0.0").exists());
        assertNull(received("dropped offline", 10));
    }

    @Test
    public void storedEntriesAreSentOnTheNextInit() throws Exception {
        UsageTracker.init(app);
        assertNotNull(received("App Installed"));
        NeloLogManager.setSendMode(SendMode.ONLY_WIFI_WITH_FILE_SAVE);
        NeloLogManager.logMessage("WARN", "sent next launch");
        File meta = new File(new File(app.getFilesDir(), "nelolog").listFiles()[0], "1_0.meta");
        for (int i = 0; i < 200 && !(meta.exists() && new String(Files.readAllBytes(meta.toPath())).startsWith("0,1,")); i++) {
            Thread.sleep(50);
        }
        // A single check finds nothing, so the entry was stored rather than sent.
        assertNull(received("sent next launch", 0));

        NeloLogManager.getInstances().clear();
        NeloLogManager.setSendMode(SendMode.ALL);
        // A new init with sending allowed is expected to send the entry left in the file queue.
        UsageTracker.init(app);
        assertNotNull(received("sent next launch"));
    }

    @Test
    public void anUncaughtExceptionIsReportedThenHandedOn() throws Exception {
        UsageTracker.init(app);
        // init installs a CrashHandler as the default uncaught exception handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        final Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A recording handler becomes the default before a second CrashHandler is built; the test
        // expects the crash to be handed on to this recorder.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn[0] = e;
            }
        });
        CrashHandler handler = new CrashHandler(app, CrashReportMode.SILENT, NeloLogManager.getDefaultName(), false);
        RuntimeException crash = new RuntimeException("game over");
        try {
            // Calls the current default handler directly instead of throwing, so the test thread
            // keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        } finally {
            // The finally block restores the earlier default handler even when an assertion fails,
            // so later tests do not run with the recorder.
            assertTrue(handler.uninstall());
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        assertSame(crash, handedOn[0]);
        JSONObject entry = received("Nelo Crash Log");
        JSONObject fields = entry.getJSONObject("fields");
        assertEquals("FATAL", fields.getString("logLevel"));
        // Crash entries use logSource CrashDump and level FATAL, with the stack trace text in
        // DmpData.
        assertEquals("CrashDump", entry.getString("logSource"));
        assertTrue(fields.getString("Exception").contains("game over"));
        assertTrue(fields.getString("DmpData").contains("RuntimeException: game over"));
    }

    @Test
    public void customFieldsWithValidKeysGoOnEveryEntry() throws Exception {
        UsageTracker.init(app);
        NeloLogInstance instance = NeloLogManager.getDefaultInstance();
        // One valid key, one named like a built-in field, and two that the test expects to be
        // rejected: one starts with a digit, one contains a dot.
        instance.putCustomMessage("userTier", "gold");
        instance.putCustomMessage("SessionID", "forged");
        instance.putCustomMessage("1abc", "x");
        instance.putCustomMessage("a.b", "x");
        NeloLogManager.logMessage("INFO", "first custom");
        NeloLogManager.logMessage("INFO", "second custom");

        for (String body : new String[] {"first custom", "second custom"}) {
            JSONObject fields = received(body).getJSONObject("fields");
            assertEquals("gold", fields.getString("userTier"));
            // The built-in SessionID wins over the custom value.
            assertFalse("forged".equals(fields.getString("SessionID")));
            assertFalse(fields.has("1abc"));
            assertFalse(fields.has("a.b"));
        }
    }

    @Test
    public void theOptionsPortIsUsedWhenTheUrlHasNone() throws Exception {
        final int port = Integer.parseInt(collector.url().replaceAll(".*:(\\d+)/.*", "$1"));
        // The URL has no port, so the session log can reach the collector only if the port from
        // InitOptions is used.
        NeloLogManager.init(app, "http://127.0.0.1/_store", new InitOptions() {
            @Override
            public int getPort() {
                return port;
            }

            @Override
            public NeloConnector createConnector(ConnectorFactory factory) {
                // Builds the connector from the factory's fields, which is where the options port
                // is expected to arrive.
                return new NeloConnector(factory.collectorUrl, factory.port, factory.charset);
            }
        }, "porttest", "1.0");
        assertNotNull(received("SessionCreated"));
    }

    @Test
    public void ndkDumpSurvivesTheJsonRoundTrip() throws Exception {
        LogEntry entry = new LogEntry();
        entry.setBody("dump");
        // Holds a negative byte and 127, so every byte value must survive the trip through JSON.
        entry.setNdkDump(new byte[] {1, -56, 127});
        LogEntry back = LogJsonCodec.parseLog(LogJsonCodec.toJson(entry));
        assertEquals(3, back.getNdkDump().length);
        assertEquals(-56, back.getNdkDump()[1]);
    }
}
