/*
 * Static helpers shared by the launcher tests. prepareDevice must run before a launcher activity
 * is built, and writeInternalXml then points that launcher at a manifest URL. sevenZ and sha256
 * build a patch archive and the hex digest a manifest lists for it. idleUntil pumps the main
 * looper while background work runs, and record collects each text a status view shows. The
 * helpers keep no fields; what they write goes into the Robolectric application's state and
 * directories.
 */
package com.dorvira.cabal.androidtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dorvira.spicedownloader.PatchService;
import com.octo.android.robospice.SpiceService;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the device's part for the launcher under Robolectric: media the player can open, and the
 * patch service bound when the spice manager asks for it.
 */
public final class LauncherTestSupport {
    /**
     * Never instantiated; every member is static.
     */
    private LauncherTestSupport() {
    }

    public static void prepareDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a 60000 ms duration with no preparation delay for the raw bgm resource URI, so
        // the shadow media player has media info when the launcher plays that URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + RawResourceIds.bgm),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Set before the PatchService below is created.
        SpiceService.setIsJunit(true);
        PatchService service = Robolectric.buildService(PatchService.class).create().get();
        // Any bind to PatchService's component now receives this already-created instance's
        // binder, so the spice manager's bind reaches a real service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PatchService.class),
                service.onBind(null));
    }

    /** Lets robospice's threads run and delivers what they post, until the condition holds. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 20-second deadline. On timeout the loop simply ends, so each caller asserts its own
        // outcome afterwards.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle() runs everything already posted to the main looper, and the short sleep gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last pass after the condition holds delivers anything posted along with the change the
        // condition saw, such as a view update queued with it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the launcher's runtime config, pointing it at the given manifest URL. */
    public static void writeInternalXml(String versionUrl, boolean updatePass) throws Exception {
        // Creates the config directory if it is missing; the result of mkdirs is not checked.
        File dir = ServerConfig.getCabalDirectory();
        dir.mkdirs();
        // The updatePass flag becomes update_pass's enable attribute. With true, the launcher is
        // expected to start the game without fetching the manifest.
        String xml = "<internal><update_url enable=\"true\"><version>" + versionUrl + "</version><patch/></update_url>"
                + "<forwarding enable=\"false\"/><update_pass enable=\"" + updatePass + "\"/>"
                + "<include_main enable=\"false\"/><external_data enable=\"false\"/></internal>";
        try (FileOutputStream out = new FileOutputStream(new File(dir, "internal.xml"))) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 7z archive holding one file. */
    public static File sevenZ(File archive, String entryName, String content) throws Exception {
        archive.getParentFile().mkdirs();
        try (SevenZOutputFile out = new SevenZOutputFile(archive)) {
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            SevenZArchiveEntry entry = new SevenZArchiveEntry();
            entry.setName(entryName);
            // The entry size is set before putArchiveEntry and matches the bytes written next.
            entry.setSize(bytes.length);
            out.putArchiveEntry(entry);
            out.write(bytes);
            out.closeArchiveEntry();
        }
        return archive;
    }

    public static String sha256(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Reads the whole file into memory, which suits small test archives.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()))) {
            // %02x prints a negative byte as its unsigned value, so every byte yields exactly two
            // lowercase hex digits. A 32-byte digest therefore becomes 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Every text the view shows from now on. */
    public static List<String> record(TextView view) {
        final List<String> texts = new ArrayList<>();
        // afterTextChanged runs after each setText with the view's full new text. The list
        // therefore holds every status in order, added on the thread that changes the view.
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        return texts;
    }
}
