/*
 * Tests that the launcher resumes an interrupted patch download. setUp serves a one-archive
 * version.json from a temporary directory through PatchServer. resume fakes an interrupted run by
 * leaving half the archive in the cache plus a download-history row with a chosen etag, then
 * starts the activity, confirms its popup and waits until patching ends. Each test then checks
 * which requests the server saw and answered with which status.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.Formatter;
import android.widget.TextView;

import com.dorvira.cabal.androidtv.CabalLauncherActivity;
import com.dorvira.cabal.androidtv.LauncherTestSupport;
import com.dorvira.cabal.androidtv.ViewResourceIds;
import com.dorvira.spicedownloader.PatchService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import patchserver.PatchServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadResumeTest {
    private File served;
    private PatchServer server;
    /**
     * Served from served/patches/f1.7z; it holds a.txt containing "resumed", which the tests read
     * back after extraction.
     */
    private File archive;
    private List<String> texts;

    @Before
    public void setUp() throws Exception {
        LauncherTestSupport.prepareDevice();
        served = Files.createTempDirectory("patches").toFile();
        server = new PatchServer(served);
        archive = LauncherTestSupport.sevenZ(new File(served, "patches/f1.7z"), "a.txt", "resumed");
        // One full patch, version 1, whose size and SHA-256 match the archive, and no
        // incrementals, so f1.7z is the only patch file the launcher needs.
        String json = "{\"patchFileRootDirUrl\":\"patches\",\"patches\":{\"full\":[{\"version\":1,\"fileName\":\"f1.7z\",\"fileSize\":"
                + archive.length() + ",\"signature\":\"" + LauncherTestSupport.sha256(archive) + "\"}],\"incrementals\":[]}}";
        Files.write(new File(served, "version.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        // Runs after each test so every test starts a fresh server with an empty served list.
        server.stop();
    }

    /** Leaves what an interrupted run leaves (the first half of the file and its history row), then patches. */
    private CabalLauncherActivity resume(String etag) throws Exception {
        // Placed in the cache directory under the archive's own name, where the interrupted run
        // would have left it.
        File partial = new File(RuntimeEnvironment.getApplication().getCacheDir(), "f1.7z");
        byte[] whole = Files.readAllBytes(archive.toPath());
        try (RandomAccessFile out = new RandomAccessFile(partial, "rw")) {
            // Integer division keeps the first half; for a 1001-byte archive that is 500 bytes.
            out.write(Arrays.copyOf(whole, whole.length / 2));
        }
        // The stored etag and full length are what the download compares with the server to choose
        // between resuming and starting over.
        PatchService.getDownloadHistoryDb().putEntry(partial, new HistoryEntry(etag, whole.length));

        LauncherTestSupport.writeInternalXml(server.url("version.json"), false);
        final CabalLauncherActivity activity = Robolectric.buildActivity(CabalLauncherActivity.class).setup().get();
        texts = LauncherTestSupport.record((TextView) activity.findViewById(ViewResourceIds.statusText));
        // Patching waits for the user's confirmation, so the test waits for the popup and presses
        // its OK button.
        LauncherTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ViewResourceIds.buttonOk).performClick();
        // The activity starts the next activity only once patching is over, so this waits for the
        // end of the download and extraction.
        LauncherTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // a.txt in the files directory and version 1 in the version database show that the archive
        // was fully rebuilt and extracted.
        assertEquals("resumed", new String(Files.readAllBytes(new File(activity.getFilesDir(), "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals(1, PatchService.getVersionDb().getVersion());
        return activity;
    }

    @Test
    public void anInterruptedDownloadResumesWith206() throws Exception {
        // The stored etag matches what the server reports for the archive, so only the missing
        // half is requested and answered with 206 Partial Content.
        resume(PatchServer.etag(archive));
        assertEquals("[200 /version.json, 206 /patches/f1.7z]", server.getServed().toString());
    }

    @Test
    public void aChangedArchiveIsDownloadedAgainAndCountedFromZero() throws Exception {
        // "older" does not match the server's etag, so the whole archive is fetched again with
        // status 200.
        CabalLauncherActivity activity = resume("\"older\"");
        assertEquals("[200 /version.json, 200 /patches/f1.7z]", server.getServed().toString());
        String size = Formatter.formatShortFileSize(activity, archive.length());
        // reduce keeps the last status line containing "Downloading", which is the final progress
        // shown.
        String lastDownloading = texts.stream().filter(t -> t.contains("Downloading")).reduce((a, b) -> b).get();
        // The search for '(' starts at index 3, which skips a parenthesis in the first three
        // characters. A progress of (size/size) shows counting restarted from zero; had the kept
        // half also been counted, the count would end above the size.
        assertEquals(lastDownloading, "(" + size + "/" + size + ")", lastDownloading.substring(lastDownloading.indexOf('(', 3)));
    }
}
