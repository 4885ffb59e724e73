/*
 * Etag and byte size last reported by the server for one download file.
 */
package app.download;

class HistoryEntry {
    public String etag;
    public long size;

    HistoryEntry(String etag, long size) {
        this.etag = etag;
        this.size = size;
    }
}
