package app.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dorvira.cabal.androidtv.CabalLauncherActivity;
import com.dorvira.cabal.androidtv.LauncherTestSupport;
import com.dorvira.cabal.androidtv.ViewResourceIds;
import com.dorvira.spicedownloader.PatchService;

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

import patchserver.PatchServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadResumeTest {

    @Test
    public void anInterruptedDownloadResumesWith206() throws Exception {
        LauncherTestSupport.prepareDevice();
        File served = Files.createTempDirectory("patches").toFile();
        PatchServer server = new PatchServer(served);
        try {
            File archive = LauncherTestSupport.sevenZ(new File(served, "patches/f1.7z"), "a.txt", "resumed");
            String json = "{\"patchFileRootDirUrl\":\"patches\",\"patches\":{\"full\":[{\"version\":1,\"fileName\":\"f1.7z\",\"fileSize\":"
                    + archive.length() + ",\"signature\":\"" + LauncherTestSupport.sha256(archive) + "\"}],\"incrementals\":[]}}";
            Files.write(new File(served, "version.json").toPath(), json.getBytes(StandardCharsets.UTF_8));

            // What an interrupted run leaves: the first half of the file and its history row.
            File partial = new File(RuntimeEnvironment.getApplication().getCacheDir(), "f1.7z");
            byte[] whole = Files.readAllBytes(archive.toPath());
            try (RandomAccessFile out = new RandomAccessFile(partial, "rw")) {
                out.write(Arrays.copyOf(whole, whole.length / 2));
            }
            PatchService.getDownloadHistoryDb().putEntry(partial, new HistoryEntry(PatchServer.etag(archive), whole.length));

            LauncherTestSupport.writeInternalXml(server.url("version.json"), false);
            final CabalLauncherActivity activity = Robolectric.buildActivity(CabalLauncherActivity.class).setup().get();
            LauncherTestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(ViewResourceIds.buttonOk).performClick();
            LauncherTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

            assertEquals("[200 /version.json, 206 /patches/f1.7z]", server.getServed().toString());
            assertEquals("resumed", new String(Files.readAllBytes(new File(activity.getFilesDir(), "a.txt").toPath()), StandardCharsets.UTF_8));
            assertEquals(1, PatchService.getVersionDb().getVersion());
        } finally {
            server.stop();
        }
    }
}
