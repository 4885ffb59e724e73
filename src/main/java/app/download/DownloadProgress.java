/*
 * Immutable-by-convention snapshot of a download run for RoboSpice progress listeners, always
 * tagged as loading from network. It carries the phase, the overall byte counts and the current
 * file's byte counts.
 */
package app.download;

public class DownloadProgress extends com.octo.android.robospice.request.listener.RequestProgress {
    public enum Phase {
        NONE,
        DOWNLOADING,
        VERIFING,
        UNCOMPRESSING
    }

    public Phase phase;
    public int fileCount;
    public int fileIndex;
    public long totalBytes;
    public long doneBytes;
    public long currentTotal;
    public long currentDone;
    public long currentFileId;

    public DownloadProgress(Phase phase, int fileCount, int fileIndex, long totalBytes, long doneBytes, long currentTotal, long currentDone, long currentFileId) {
        super(com.octo.android.robospice.request.listener.RequestStatus.LOADING_FROM_NETWORK);
        this.phase = phase;
        this.fileCount = fileCount;
        this.fileIndex = fileIndex;
        this.totalBytes = totalBytes;
        this.doneBytes = doneBytes;
        this.currentTotal = currentTotal;
        this.currentDone = currentDone;
        this.currentFileId = currentFileId;
    }

    public int getCurrentPercent() {
        if (this.currentTotal == 0) {
            // With nothing to measure, the step counts as complete rather than dividing by zero.
            return 100;
        }
        // Integer division truncates: 150 of 400 bytes gives 15000 / 400 = 37.
        return (int) ((this.currentDone * 100) / this.currentTotal);
    }

    public int getTotalPercent() {
        if (this.totalBytes == 0) {
            return 100;
        }
        return (int) ((this.doneBytes * 100) / this.totalBytes);
    }
}
