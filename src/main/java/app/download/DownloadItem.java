/*
 * Holds one downloadable archive: its id, which Downloader also treats as the version it installs,
 * the source URL, the local download file, the extraction directory, the expected size and hash,
 * and a tag. Downloader reads these through package-level getters and reads the hash field
 * directly.
 */
package app.download;

import java.io.File;

public class DownloadItem {
    int id;
    String url;
    File file;
    File targetDir;
    long size;
    String hash;
    String tag;

    public DownloadItem(int id, String url, File file, File targetDir, long size, String hash, String tag) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.targetDir = targetDir;
        this.size = size;
        this.hash = hash;
        this.tag = tag;
    }

    File getFile() {
        return this.file;
    }

    public String getTag() {
        return this.tag;
    }

    public long getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }

    File getTargetDir() {
        return this.targetDir;
    }

    public int getId() {
        return this.id;
    }
}
