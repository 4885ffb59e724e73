/*
 * Runs CabalLauncherActivity against a local PatchServer that serves a temp directory, and covers
 * the patch flow's branches. These are skipping updates, nothing newer, offering, downloading,
 * verifying and unpacking a patch, declining, a bad signature, an unwritable entry, manifest
 * errors, and the choice between full and incremental patches. Each test writes version.json with
 * manifest() and patch() and writes the config through start(). It then waits with idleUntil for a
 * popup, a status text or a started activity. The server's getServed() log, with entries like "200
 * /version.json", shows which files were fetched and how the server answered.
 */
package com.dorvira.cabal.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvira.spicedownloader.PatchService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import patchserver.PatchServer;

@RunWith(RobolectricTestRunner.class)
public class PatchFlowTest {
    /**
     * Root the server serves: version.json sits here, and archives go under patches/ to match
     * patchFileRootDirUrl.
     */
    private File served;
    private PatchServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before any launcher activity exists, so the PatchService binding and bgm media are
        // ready when one is built.
        LauncherTestSupport.prepareDevice();
        served = Files.createTempDirectory("patches").toFile();
        server = new PatchServer(served);
    }

    @After
    public void tearDown() {
        // A new server is created in setUp for every test, so each test stops its own.
        server.stop();
    }

    private void manifest(String full, String incrementals) throws Exception {
        // Both arguments are comma-joined patch() objects or empty. For example, manifest(patch(5,
        // "f5.7z", 100, "x", null), "") gives one full patch and no incrementals.
        String json = "{\"patchFileRootDirUrl\":\"patches\",\"patches\":{\"full\":[" + full + "],\"incrementals\":[" + incrementals + "]}}";
        Files.write(new File(served, "version.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static String patch(int version, String fileName, long size, String signature, String fileListHash) {
        // fileListHash is left out when null. For example, patch(7, "i7.7z", 100, "x", "h7") gives
        // {"version":7,"fileName":"i7.7z","fileSize":100,"signature":"x","fileListHash":"h7"}.
        return "{\"version\":" + version + ",\"fileName\":\"" + fileName + "\",\"fileSize\":" + size + ",\"signature\":\"" + signature + "\""
                + (fileListHash == null ? "" : ",\"fileListHash\":\"" + fileListHash + "\"") + "}";
    }

    private CabalLauncherActivity start() throws Exception {
        // update_pass is false here, so the launcher fetches the manifest from the test server.
        LauncherTestSupport.writeInternalXml(server.url("version.json"), false);
        return Robolectric.buildActivity(CabalLauncherActivity.class).setup().get();
    }

    private static PopupWindow waitForPopup() throws Exception {
        // Requires isShowing as well as non-null, because a dismissed popup from an earlier
        // activity in the same test can still be the latest one.
        LauncherTestSupport.idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent waitForGame(CabalLauncherActivity activity) throws Exception {
        // peek leaves the intent queued, so the getNextStartedActivity call below still returns
        // it.
        LauncherTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String status(CabalLauncherActivity activity) {
        return ((TextView) activity.findViewById(ViewResourceIds.statusText)).getText().toString();
    }

    /**
     * The assert after the wait makes a timeout fail with the expected and actual status shown.
     */
    private static void waitForStatus(CabalLauncherActivity activity, int stringId) throws Exception {
        final String expected = activity.getString(stringId);
        LauncherTestSupport.idleUntil(() -> expected.equals(status(activity)));
        assertEquals(expected, status(activity));
    }

    private static SharedPreferences funnel() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AdjustFunnelPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void updatePassLaunchesTheGameWithoutPatching() throws Exception {
        // With update_pass true, the empty server log proves nothing was requested, not even the
        // manifest.
        LauncherTestSupport.writeInternalXml(server.url("version.json"), true);
        CabalLauncherActivity activity = Robolectric.buildActivity(CabalLauncherActivity.class).setup().get();

        assertEquals(CabalActivity.class.getName(), waitForGame(activity).getComponent().getClassName());
        assertTrue(server.getServed().isEmpty());
    }

    @Test
    public void nothingNewerLaunchesTheInstalledVersion() throws Exception {
        // The installed version 5 equals the only full patch's version 5, so there is nothing
        // newer to offer.
        PatchService.getVersionDb().saveVersion(5);
        manifest(patch(5, "f5.7z", 100, "x", null), "");
        CabalLauncherActivity activity = start();

        assertEquals(CabalActivity.class.getName(), waitForGame(activity).getComponent().getClassName());
        // Only the manifest was requested, and no archive.
        assertEquals("[200 /version.json]", server.getServed().toString());
        assertEquals(5, ServerConfig.getInstance().getStatus());
        assertEquals(activity.getString(StringResourceIds.startingGame), status(activity));
        assertNull(CabalLauncherActivityTest.activityBgm(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerPatchIsOfferedDownloadedVerifiedUnpackedAndLaunched() throws Exception {
        // The funnel starts at 1. It must reach 2 once the patch is offered and 3 after patching
        // succeeds.
        funnel().edit().putInt("version", 1).commit();
        // The entry is written as "Data/Readme.TXT" but read later as "data/readme.txt" under the
        // files directory.
        File archive = LauncherTestSupport.sevenZ(new File(served, "patches/f1.7z"), "Data/Readme.TXT", "patched");
        manifest(patch(1, "f1.7z", archive.length(), LauncherTestSupport.sha256(archive), null), "");
        CabalLauncherActivity activity = start();

        PopupWindow popup = waitForPopup();
        // The archive is far smaller than a megabyte, yet the popup must show "1MB".
        assertEquals("1MB", ((TextView) popup.getContentView().findViewById(ViewResourceIds.patchSizeText)).getText().toString());
        assertEquals(2, funnel().getInt("version", 0));

        // The recorder is attached before OK is pressed, so it catches every status from the
        // download onward.
        List<String> texts = LauncherTestSupport.record((TextView) activity.findViewById(ViewResourceIds.statusText));
        popup.getContentView().findViewById(ViewResourceIds.buttonOk).performClick();
        Intent game = waitForGame(activity);

        assertEquals(CabalActivity.class.getName(), game.getComponent().getClassName());
        // The recorded texts serve as the failure message, so a miss shows every status that
        // appeared.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\(1/1\\) Downloading .+/s \\(.+/.+\\)")));
        assertTrue(texts.contains("(1/1) " + activity.getString(StringResourceIds.verifying)));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("(1/1) Uncompressing ")));
        assertEquals(100, ((ProgressBar) activity.findViewById(ViewResourceIds.totalProgressBar)).getProgress());
        assertEquals("patched", new String(Files.readAllBytes(new File(activity.getFilesDir(), "data/readme.txt").toPath()), StandardCharsets.UTF_8));
        // After success the cached archive is gone. In the unwritable-entry test it stays.
        assertFalse(new File(activity.getCacheDir(), "f1.7z").exists());
        assertEquals(1, PatchService.getVersionDb().getVersion());
        assertEquals(1, ServerConfig.getInstance().getStatus());
        assertEquals(3, funnel().getInt("version", 0));
    }

    @Test
    public void popupNoNoThanksAndBackLeaveWithoutPatching() throws Exception {
        // Size 10 and signature "x" are never checked, because no download starts in this test.
        manifest(patch(1, "f1.7z", 10, "x", null), "");
        // Each button gets its own activity. The previous popup is dismissed, which is why
        // waitForPopup also checks isShowing.
        for (int button : new int[] {ViewResourceIds.buttonNo, ViewResourceIds.buttonNoThanks}) {
            CabalLauncherActivity activity = start();
            waitForPopup().getContentView().findViewById(button).performClick();
            assertTrue(activity.isFinishing());
            assertFalse(latestPopup().isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        CabalLauncherActivity activity = start();
        PopupWindow popup = waitForPopup();
        activity.onBackPressed();
        assertFalse(popup.isShowing());
        // Three manifest fetches, one per activity, and no archive request from any of them.
        assertEquals("[200 /version.json, 200 /version.json, 200 /version.json]", server.getServed().toString());
    }

    @Test
    public void signatureMismatchShowsVerifyFailedAndDeletesTheFile() throws Exception {
        File archive = LauncherTestSupport.sevenZ(new File(served, "patches/f1.7z"), "a.txt", "a");
        // A two-character signature cannot equal the 64-character SHA-256 hex of the archive.
        manifest(patch(1, "f1.7z", archive.length(), "00", null), "");
        CabalLauncherActivity activity = start();
        waitForPopup().getContentView().findViewById(ViewResourceIds.buttonOk).performClick();

        waitForStatus(activity, StringResourceIds.verifyFailed);
        assertFalse(new File(activity.getCacheDir(), "f1.7z").exists());
        assertEquals(0, PatchService.getVersionDb().getVersion());
    }

    @Test
    public void anEntryThatCannotBeWrittenFailsThePatchAndKeepsTheArchive() throws Exception {
        File archive = LauncherTestSupport.sevenZ(new File(served, "patches/f1.7z"), "a.txt", "a");
        manifest(patch(1, "f1.7z", archive.length(), LauncherTestSupport.sha256(archive), null), "");
        // A directory already sits where entry a.txt would be unpacked, so writing that entry
        // fails.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.txt").mkdirs();
        CabalLauncherActivity activity = start();
        waitForPopup().getContentView().findViewById(ViewResourceIds.buttonOk).performClick();

        waitForStatus(activity, StringResourceIds.patchFailed);
        assertTrue(new File(activity.getCacheDir(), "f1.7z").exists());
        assertEquals(0, PatchService.getVersionDb().getVersion());
    }

    @Test
    public void manifestFailuresShowTheirStatus() throws Exception {
        // No version.json has been written yet, so fetching the manifest fails.
        waitForStatus(start(), StringResourceIds.versionDownloadFailed);

        // Truncated JSON cannot be parsed.
        Files.write(new File(served, "version.json").toPath(), "{\"patches\":".getBytes(StandardCharsets.UTF_8));
        waitForStatus(start(), StringResourceIds.versionParseFailed);

        // A fileName containing ".." is rejected with the same status as malformed JSON.
        manifest(patch(1, "../escape.7z", 10, "x", null), "");
        waitForStatus(start(), StringResourceIds.versionParseFailed);
    }

    @Test
    public void olderInstallTakesTheMinorChainOnlyWhenItIsSmaller() throws Exception {
        PatchService.getVersionDb().saveVersion(5);
        // No archives are served in this test, so the first archive requested gets a 404 and its
        // name shows the chain chosen. Here the install is 5, full 10 weighs 1000 and incremental
        // 7 weighs 100, so the incremental comes first.
        manifest(patch(10, "f10.7z", 1000, "x", null), patch(7, "i7.7z", 100, "x", "h7"));
        start();
        waitForPopup().getContentView().findViewById(ViewResourceIds.buttonOk).performClick();
        // Log entries 0 and 1 are this run's manifest and its first archive request.
        LauncherTestSupport.idleUntil(() -> server.getServed().size() == 2);
        assertEquals("404 /patches/i7.7z", server.getServed().get(1));

        // Same versions, but the incremental now weighs 2000, more than the full patch's 1000, so
        // f10.7z is requested at log entry 3.
        manifest(patch(10, "f10.7z", 1000, "x", null), patch(7, "i7.7z", 2000, "x", "h7"));
        start();
        waitForPopup().getContentView().findViewById(ViewResourceIds.buttonOk).performClick();
        LauncherTestSupport.idleUntil(() -> server.getServed().size() == 4);
        assertEquals("404 /patches/f10.7z", server.getServed().get(3));

        // No incremental between the install and the lowest full patch: the full patch comes first.
        PatchService.getVersionDb().saveVersion(7);
        manifest(patch(9, "f9.7z", 1000, "x", null), patch(10, "i10.7z", 100, "x", "h10"));
        start();
        waitForPopup().getContentView().findViewById(ViewResourceIds.buttonOk).performClick();
        // Entries 4 and 5 belong to this third run.
        LauncherTestSupport.idleUntil(() -> server.getServed().size() == 6);
        assertEquals("404 /patches/f9.7z", server.getServed().get(5));
    }
}
