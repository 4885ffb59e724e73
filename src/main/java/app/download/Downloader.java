/*
 * Downloads, verifies and unpacks a list of 7z update archives in ascending id order as a
 * RoboSpice request, holding a Wi-Fi lock and a partial wake lock for the whole run.
 * loadDataFromNetwork takes the locks and calls downloadAll, which deletes items at or below the
 * installed version, resumes partial files using the etag history in DownloadHistoryDb, checks
 * each archive's hash, unpacks it with extract and records its id as the installed version. The
 * counter fields are shared by downloadAll and extract and are copied into a new DownloadProgress
 * each time notifyProgress runs.
 */
package app.download;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import com.dorvira.spicedownloader.NotVerifySpiceException;
import com.dorvira.spicedownloader.PatchService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

public class Downloader extends SpiceRequest<String> {
    /**
     * Set when RoboSpice attaches a listener; while it is null, notifyProgress sends nothing.
     */
    private RequestProgressListener callback;
    DownloadProgress.Phase phase;
    int fileCount;
    int fileIndex;
    /**
     * Overall units of work for the run: each pending item's size counted twice, once for download
     * and once for extraction.
     */
    long totalBytes;
    long doneBytes;
    /**
     * Size of the current step: the server-reported file length while downloading, the archive's
     * summed uncompressed size while extracting.
     */
    long currentTotal;
    long currentDone;
    /**
     * Id of the item being processed, or -1 before any item starts.
     */
    long currentFileId;
    private ArrayList files;

    public Downloader(ArrayList files) {
        super(String.class);
        this.phase = DownloadProgress.Phase.NONE;
        this.fileCount = 0;
        this.fileIndex = 0;
        this.totalBytes = 0L;
        this.doneBytes = 0L;
        this.currentTotal = 0L;
        this.currentDone = 0L;
        this.currentFileId = -1L;
        this.files = files;
        // Zero retries, so a failure reaches the caller instead of RoboSpice restarting the run.
        setRetryPolicy(new DefaultRetryPolicy(0, 0, 0.0f));
    }

    private void notifyProgress() {
        if (this.callback != null) {
            // A new object per update means listeners get a snapshot that later counter changes do
            // not alter.
            this.callback.onRequestProgressUpdate(new DownloadProgress(this.phase, this.fileCount, this.fileIndex, this.totalBytes, this.doneBytes, this.currentTotal, this.currentDone, this.currentFileId));
        }
    }

    private void downloadAll() throws Exception {
        VersionDb versionDb = PatchService.getVersionDb();
        int installedVersion = versionDb.getVersion();
        ArrayList<DownloadItem> pending = new ArrayList<>();
        Iterator<DownloadItem> it = this.files.iterator();
        while (it.hasNext()) {
            DownloadItem item = it.next();
            // Only items newer than the installed version are fetched; older ones just have their
            // leftover download file removed.
            if (item.getId() > installedVersion) {
                pending.add(item);
            } else {
                item.getFile().delete();
            }
        }
        // Ascending id order applies archives oldest first, so the version saved after each one
        // rises step by step.
        Collections.sort(pending, new Comparator<DownloadItem>() {
            public int compareById(DownloadItem f1, DownloadItem f2) {
                long id1 = f1.getId();
                long id2 = f2.getId();
                if (id1 < id2) {
                    return -1;
                }
                if (id1 > id2) {
                    return 1;
                }
                return 0;
            }

            @Override
            public int compare(DownloadItem obj1, DownloadItem obj2) {
                return compareById(obj1, obj2);
            }
        });
        byte[] buffer = new byte[4096];
        this.fileCount = pending.size();
        // fileIndex is 1-based and is kept from going past fileCount.
        this.fileIndex = 1;
        this.totalBytes = 0L;
        this.doneBytes = 0L;
        // Example: two items of 100 and 300 bytes give totalBytes = 200 + 600 = 800.
        Iterator it2 = pending.iterator();
        while (it2.hasNext()) {
            DownloadItem item = (DownloadItem) it2.next();
            // counted twice: once for the download, once for the extraction
            this.totalBytes += item.getSize() * 2;
        }
        Iterator it3 = pending.iterator();
        while (it3.hasNext()) {
            DownloadItem item = (DownloadItem) it3.next();
            this.phase = DownloadProgress.Phase.DOWNLOADING;
            HttpURLConnection connection = null;
            RandomAccessFile file = null;
            InputStream is = null;
            try {
                File targetFile = item.getFile();
                // Mode "rw" creates a missing file empty, so a fresh download starts with
                // currentDone 0.
                file = new RandomAccessFile(targetFile, "rw");
                this.currentDone = file.length();
                // Bytes already on disk from an earlier run count as done before any new byte
                // arrives.
                this.doneBytes += this.currentDone;
                this.currentFileId = item.getId();
                DownloadHistoryDb db = PatchService.getDownloadHistoryDb();
                HistoryEntry entry = db.getEntry(targetFile);
                this.currentTotal = 0L;
                if (entry != null) {
                    this.currentTotal = entry.size;
                }
                // When the file on disk already has the full length stored in history, the network
                // is skipped and the file goes straight to verification.
                if (entry != null && this.currentDone == entry.size) {
                    this.currentTotal = entry.size;
                } else {
                    URL url = new URL(item.getUrl());
                    connection = (HttpURLConnection) url.openConnection();
                    if (entry != null) {
                        // resume the partial file if the server copy is unchanged
                        connection.setRequestProperty("Accept-Ranges", "bytes");
                        // Example: 5000 bytes on disk sends "bytes=5000-"; with If-Range the
                        // server answers 206 with the remainder if the etag still matches,
                        // otherwise 200 with the whole body.
                        connection.setRequestProperty("Range", "bytes=" + this.currentDone + "-");
                        connection.setRequestProperty("If-Range", entry.etag);
                    }
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.connect();
                    int statusCode = connection.getResponseCode();
                    // 200 means the whole body is resent (no history, or the etag changed), so the
                    // partial file is truncated, no longer counted, and new history stored.
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        this.doneBytes -= this.currentDone;
                        this.currentDone = 0L;
                        file.setLength(0L);
                        // getContentLengthLong is only available from API 24; older devices fall
                        // back to the int getContentLength.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            String etag = connection.getHeaderField("etag");
                            long size = connection.getContentLengthLong();
                            db.putEntry(targetFile, new HistoryEntry(etag, size));
                            this.currentTotal = connection.getContentLengthLong();
                        } else {
                            db.putEntry(targetFile, new HistoryEntry(connection.getHeaderField("etag"), connection.getContentLength()));
                            this.currentTotal = connection.getContentLength();
                        }
                    } else if (statusCode == HttpURLConnection.HTTP_PARTIAL) {
                        // For 206 the body continues where the file on disk ends, so writing
                        // resumes at that offset.
                        file.seek(this.currentDone);
                    } else {
                        // Any other status fails the whole run; the partial file stays on disk.
                        throw new Exception(String.format("http response %d : %s", statusCode, item.getUrl()));
                    }
                    notifyProgress();
                    is = connection.getInputStream();
                    // Starting one below the current percentage makes the first chunk always
                    // report. Example: resuming at 2500 of 10000 starts at 24, then one update
                    // follows per whole percent reached.
                    int percent = ((int) ((this.currentDone * 100) / this.currentTotal)) - 1;
                    while (true) {
                        int read = is.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        file.write(buffer, 0, read);
                        this.currentDone += read;
                        this.doneBytes += read;
                        if (((int) ((this.currentDone * 100) / this.currentTotal)) > percent) {
                            notifyProgress();
                            percent = (int) ((this.currentDone * 100) / this.currentTotal);
                        }
                    }
                    connection.disconnect();
                    is.close();
                    file.close();
                }
                this.phase = DownloadProgress.Phase.VERIFING;
                notifyProgress();
                // A hash mismatch deletes the download so the next run starts from an empty file,
                // then fails the run with NotVerifySpiceException.
                if (!PatchService.getInstance().verifyFile(item.getFile(), item.hash)) {
                    item.getFile().delete();
                    throw new NotVerifySpiceException();
                }
                // Extraction comes before saving the version, so if it throws, the installed
                // version is unchanged and this item is pending again next run.
                extract(item.getFile(), item.getTargetDir(), "euc-kr", item);
                // Saving after each item lets an interrupted run continue with the next id not yet
                // applied.
                versionDb.saveVersion(item.getId());
                file.close();
                item.getFile().delete();
                if (this.fileIndex < this.fileCount) {
                    this.fileIndex++;
                }
            } finally {
                // Releases the file, connection and stream on every exit, including thrown ones.
                if (file != null) {
                    file.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
                if (is != null) {
                    is.close();
                }
            }
        }
    }

    @Override
    protected void setRequestProgressListener(RequestProgressListener callback) {
        super.setRequestProgressListener(callback);
        // Kept separately because notifyProgress pushes updates to this listener directly.
        this.callback = callback;
    }

    /**
     * Unpacks every entry of a 7z archive under targetDir and maps its progress onto the item's
     * second share of totalBytes.
     */
    void extract(File archiveFile, File targetDir, String charset, DownloadItem item) throws Exception {
        SevenZFile sevenZFile = null;
        this.phase = DownloadProgress.Phase.UNCOMPRESSING;
        // doneBytes at this point is the base that extraction progress is added to.
        long doneTotal = this.doneBytes;
        byte[] buf = new byte[4096];
        BufferedOutputStream dest = null;
        try {
            sevenZFile = new SevenZFile(archiveFile);
            // Progress is measured in uncompressed bytes summed over all entries.
            this.currentTotal = totalSize(sevenZFile);
            this.currentDone = 0L;
            int percent = -1;
            while (true) {
                SevenZArchiveEntry entry = sevenZFile.getNextEntry();
                if (entry == null) {
                    break;
                }
                // Reports before each entry once the whole percentage has risen; percent starts at
                // -1 so the first entry always reports.
                if (((int) ((this.currentDone * 100) / this.currentTotal)) > percent) {
                    notifyProgress();
                    percent = (int) ((this.currentDone * 100) / this.currentTotal);
                }
                String entryName = entry.getName();
                // native libraries keep their case, everything else is lower-cased
                if (!entryName.contains("libSDL2.so") && !entryName.contains("libmain.so")) {
                    entryName = entry.getName().toLowerCase(Locale.US);
                }
                File entryFile = new File(targetDir, entryName);
                // Names that resolve outside targetDir, for example through "..", are refused
                // before anything is written.
                if (!isInsideDir(targetDir, entryFile)) {
                    throw new IOException("Archive entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    entryFile.mkdirs();
                } else {
                    entryFile.getParentFile().mkdirs();
                    try {
                        dest = new BufferedOutputStream(new FileOutputStream(entryFile), 4096);
                        while (true) {
                            // SevenZFile.read reads the current entry's data and returns -1 at
                            // that entry's end.
                            int count = sevenZFile.read(buf, 0, 4096);
                            if (count == -1) {
                                break;
                            }
                            dest.write(buf, 0, count);
                        }
                        this.currentDone += entry.getSize();
                        // Scales extracted bytes to the item size. Example: item size 1000,
                        // archive total 4000, after 1000 bytes gives base + 1000 * 0.25 = base +
                        // 250; after all entries, base + 1000.
                        this.doneBytes = ((long) (item.getSize() * (this.currentDone / ((double) this.currentTotal)))) + doneTotal;
                        dest.flush();
                        dest.close();
                    } catch (FileNotFoundException fileNotFound) {
                        // entries whose output file cannot be opened abort the extraction
                        throw fileNotFound;
                    } catch (Exception e) {
                        throw e;
                    }
                }
            }
            if (dest != null) {
                dest.close();
            }
            if (sevenZFile != null) {
                sevenZFile.close();
            }
            notifyProgress();
        } catch (Throwable th) {
            if (dest != null) {
                dest.close();
            }
            if (sevenZFile != null) {
                sevenZFile.close();
            }
            throw th;
        }
    }

    /**
     * Sums the declared uncompressed size over all entries; an archive with no entries gives 0.
     */
    private static long totalSize(SevenZFile sevenZFile) {
        long total = 0;
        for (SevenZArchiveEntry entry : sevenZFile.getEntries()) {
            total += entry.getSize();
        }
        return total;
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments. Appending the separator keeps
     * a sibling such as /data/appX from matching the base /data/app.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Holds a Wi-Fi lock and a partial wake lock around downloadAll, releases both on success or
     * failure, and returns null; errors are rethrown to RoboSpice.
     */
    @Override
    public String loadDataFromNetwork() throws Exception {
        WifiManager.WifiLock wifiLock = null;
        PowerManager.WakeLock wakeLock = null;
        try {
            WifiManager manager = (WifiManager) PatchService.getInstance().getSystemService(Context.WIFI_SERVICE);
            wifiLock = manager.createWifiLock("wifilock");
            // With reference counting, each acquire needs its own release; this method does one of
            // each.
            wifiLock.setReferenceCounted(true);
            wifiLock.acquire();
            // The CPU stays on while the screen may turn off.
            wakeLock = ((PowerManager) PatchService.getInstance().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wakelock");
            wakeLock.acquire();
            downloadAll();
        } catch (Throwable th) {
            if (wifiLock != null) {
                wifiLock.release();
            }
            if (wakeLock != null) {
                wakeLock.release();
            }
            throw th;
        }
        wifiLock.release();
        wakeLock.release();
        return null;
    }
}
