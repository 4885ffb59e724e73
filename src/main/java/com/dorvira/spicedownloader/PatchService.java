/*
 * Runs the Robospice requests without caching. In onCreate it creates the installed-version and
 * download-history databases, then publishes itself and both databases through static getters.
 * These statics are assigned only in onCreate, so every getter returns null until the service has
 * been created. The service also supplies its own network-state checker and checks a downloaded
 * file against a hex SHA-256 signature.
 */
package com.dorvira.spicedownloader;

import app.download.DownloadHistoryDb;
import app.download.NetworkChecker;
import app.download.VersionDb;

import com.octo.android.robospice.UncachedSpiceService;
import com.octo.android.robospice.networkstate.NetworkStateChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Runs the launcher's requests without a cache and holds the installed-version and
 * download-history databases they share.
 */
public class PatchService extends UncachedSpiceService {
    private static PatchService instance;
    private static VersionDb versionDb;
    private static DownloadHistoryDb downloadHistoryDb;

    @Override
    public void onCreate() {
        super.onCreate();
        versionDb = new VersionDb(getApplicationContext(), "version.db", null, 1);
        downloadHistoryDb = new DownloadHistoryDb(getApplicationContext(), "download_history.db", null, 1);
        instance = this;
    }

    public static PatchService getInstance() {
        return instance;
    }

    public static VersionDb getVersionDb() {
        return versionDb;
    }

    /**
     * Another name for getVersionDb; both return the same static field.
     */
    public static VersionDb getLocalPatchInfo() {
        return getVersionDb();
    }

    public static DownloadHistoryDb getDownloadHistoryDb() {
        return downloadHistoryDb;
    }

    @Override
    protected NetworkStateChecker getNetworkStateChecker() {
        // A new checker is created on each call; Robospice asks it whether a network is available
        // before running requests.
        return new NetworkChecker();
    }

    /**
     * The manifest's signature is the hex SHA-256 of the archive.
     */
    public boolean verifyFile(File file, String signature) {
        // Try-with-resources closes the stream even when reading or hashing throws.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Reads in 8 KB blocks so the archive is never held whole in memory, and hashes only
            // the bytes actually read in each block.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros and treats a negative byte as unsigned, so each byte
                // gives two lowercase digits (for example -1 gives "ff") and the result is always
                // 64 characters.
                hex.append(String.format("%02x", b));
            }
            // The comparison ignores case, so an uppercase signature also matches; a null
            // signature gives false.
            return hex.toString().equalsIgnoreCase(signature);
        } catch (Exception e) {
            // A missing file, a read error or an unavailable algorithm all count as a failed
            // check, not an error.
            return false;
        }
    }
}
