/*
 * Stores log entries on disk as a circular queue so they are kept until they can be sent. Each
 * entry is encrypted into its own file named by the prefix plus a slot index. A meta file records
 * the low (oldest) index, the high (next free) index and the total stored bytes as text. saveLog
 * writes at the high slot, and pollLog reads, deletes and advances the low slot; both are
 * synchronized on this object and rewrite the meta file after every change. collectExistingLogs
 * drains a counted snapshot of entries, and every operation is a logged no-op until the
 * constructor sets initialized.
 */
package com.navercorp.nelo2.android;

import android.util.Log;

import app.diagnostics.DebugLog;
import app.diagnostics.EncryptedFileStore;
import app.diagnostics.HashUtils;
import app.diagnostics.LogJsonCodec;

import model.LogEntry;

import com.navercorp.nelo2.android.util.UnexpectedSecurityException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;

public class FileQueue {
    // 로그 파일 인덱스의 순환 크기
    private static final int META_MODULO_TO = 1025;

    private final boolean debugEnabled;
    private static final String logTag = "[" + FileQueue.class.getSimpleName() + "] ";

    private String fileKey; // projectName + "_" + hash, 경로 구분자는 "_" 로 치환
    private String logFilePrefix; // logDir + "/" + "1_0"
    private MetaFile metaFile;
    private String logDir;
    private String baseDir;
    private boolean initialized;

    /**
     * initialized stays false when the project name is invalid or no base directory exists. It
     * also stays false when setup throws, for example on a non-numeric field in the meta file.
     */
    FileQueue(String projectName, boolean debugEnabled) {
        this.debugEnabled = debugEnabled;

        if(!NeloLogManager.isValidProjectName(projectName))
            return ;

        try {
            initStorage(projectName);
            if(logFilePrefix == null || metaFile == null) return;
            initialized = true;
        }catch (Exception e) {
            Log.e("[NELO2]", logTag + "init failed : " + e.toString() + " / message : " + e.getMessage());
        }
    }

    /** Storage Utility functions **/

    private String initStorage(String projectName) throws FileNotFoundException {

        if(baseDir == null)
            baseDir = NeloLogManager.getLogDirectory(projectName);

        if(logFilePrefix == null) {
            String rawKey = projectName + "_" + HashUtils.hash(NeloLogManager.getDeviceKey(projectName), "nelo2");
            if(baseDir == null)
                return null;
            // Path separators in the key are replaced so that the key forms a single directory
            // name instead of nested directories.
            fileKey = rawKey.replace(File.separator, "_");
            logDir = baseDir + File.separator + "nelolog" + File.separator + fileKey;
            new File(logDir).mkdirs();
            // Entry files are named <prefix>.<index> and the meta file is <prefix>.meta, all
            // inside this per-key directory.
            logFilePrefix = logDir + File.separator + "1_0";
        }

        metaFile = new MetaFile(logFilePrefix + ".meta", debugEnabled);

        return logFilePrefix;
    }

    /** Storage Utility functions end **/

    /** metafile **/

    private static class MetaFile {
        /**
         * An in-memory copy of the ring state. Only the three counters are written to the meta
         * file; maxFileSize is not persisted and starts at 1 MB on every load.
         */
        private int lowIndex;
        private int highIndex;
        private int totalLogSize;
        private int maxFileSize = 1 * 1024 * 1024; // default to 1MB
        private File metaFile;

        private boolean debugEnabled;

        /**
         * A missing meta file leaves every counter at zero, which is an empty ring. Only the first
         * whitespace-free token is read, and it is used only when it splits into exactly three
         * numbers: "3,7,4096" gives low 3, high 7 and 4096 bytes. Any other field count keeps the
         * zeros.
         */
        MetaFile(String metaPath, boolean debugEnabled) throws FileNotFoundException {
            this.debugEnabled = debugEnabled;
            metaFile = new File(metaPath);

            if (!metaFile.exists())
                return ;

            Scanner scanner = null;

            try {
                scanner = new Scanner(metaFile);

                if (scanner.hasNext()) {
                    String metaStr = scanner.next();
                    String[] parseMetaStr = metaStr.split(",");

                    if (3 == parseMetaStr.length) {
                        lowIndex = Integer.parseInt(parseMetaStr[0].trim());
                        highIndex = Integer.parseInt(parseMetaStr[1].trim());
                        totalLogSize = Integer.parseInt(parseMetaStr[2].trim());
                    }
                }
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }

        boolean isEmpty() {
            return getLowIndex() == getHighIndex();
        }

        int getHighIndex() {
            return highIndex;
        }

        int getLowIndex() {
            return lowIndex;
        }

        int getMaxFileSize() {
            return maxFileSize;
        }

        int getTotalLogSize() {
            return totalLogSize;
        }

        /**
         * For example, low 10 and high 9 give (9 + 1) % 1025 == 10, so the ring is full. Low 0 and
         * high 1024 give 1025 % 1025 == 0, which is also full.
         */
        boolean isFull() {
            return (getHighIndex() + 1) % META_MODULO_TO == getLowIndex();
        }

        /**
         * Both index setters reduce their value modulo 1025, so advancing past 1024 wraps to slot
         * 0.
         */
        void setHighIndex(int highIndex) {
            this.highIndex = highIndex % META_MODULO_TO;
        }

        void setLowIndex(int lowIndex) {
            this.lowIndex = lowIndex % META_MODULO_TO;
        }

        void setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
        }

        void setTotalLogSize(int totalLogSize) {
            this.totalLogSize = totalLogSize;
        }

        /**
         * Overwrites the file with "low,high,total" in the format the constructor parses. Failures
         * are only logged, so the counters held in memory can differ from the file.
         */
        void writeMetaToFile() {
            Writer writer = null;

            try {
                writer = new FileWriter(metaFile);

                DebugLog.logIfEnabled(debugEnabled,"[NELO2]", logTag + "writeMetaToFile / lowIndex : " + lowIndex + " / highIndex : " + highIndex + "  / totalLogSize : " + totalLogSize) ;

                writer.write(lowIndex + "," + highIndex + "," + totalLogSize);
                writer.flush();
            } catch (Exception e) {
                Log.e("[NELO2]", logTag + "writeMetaToFile fail to write : " + e.toString() + " / message : " + e.getMessage());
            } finally {
                try {
                    if (writer != null)
                        writer.close();
                } catch (IOException e) {
                    Log.e("[NELO2]", logTag + "writeMetaToFile fail to close stream : " + e.toString() + " / message : " + e.getMessage());
                }
            }
        }
    }

    /** metafile end **/

    void collectExistingLogs(boolean send, List buffer) {
        DebugLog.logIfEnabled(debugEnabled,"[NELO2]", logTag + "checkExistingLog start check, " + (send ? "send, " : "no send, ") + (buffer != null ? "read to buffer" : "no read to buffer"));
        if(!initialized) {
            Log.e("[NELO2]", logTag + "checkExistingLog not initialized");
            return ;
        }
        // The count is taken once under the lock as the distance from low to high around the ring.
        // For example, low 1020 and high 3 give 1025 + 3 - 1020 = 8 entries (slots 1020–1024 and
        // 0–2). Entries saved after this snapshot are not drained by this call.
        int loopCount = 0;
        synchronized (this) {
            if(metaFile.getHighIndex() >= metaFile.getLowIndex()) loopCount = metaFile.getHighIndex() - metaFile.getLowIndex();
            else loopCount = META_MODULO_TO + metaFile.getHighIndex() - metaFile.getLowIndex();
        }

        int i = 0;
        while(i < loopCount) {
            i++;
            // Each pollLog call takes the lock separately and advances low even when a read fails,
            // so one bad entry is logged and skipped without stopping the loop.
            try {
                LogEntry e = pollLog();
                if(e != null) {
                    // When send is true, entries go to the shared in-memory queue for the sender
                    // thread. A non-null buffer collects them for the caller, and both can happen
                    // in the same call.
                    if(send) NeloLogManager.getLogQueue().offer(e);
                    if(buffer != null) buffer.add(e);
                }

            }catch (Exception e) {
                Log.e("[NELO2]", logTag + "checkExistingLog error occurs : " + e.toString() + " / message : " + e.getMessage());
            }
        }

        DebugLog.logIfEnabled(debugEnabled,"[NELO2]", logTag + "checkExistingLog end");
    }

    /**
     * 저장소에 쌓여 있는 로그를 전송하지 않고 모두 꺼내 비운다.
     */
    void checkExistingLogs() {
        collectExistingLogs(false, null);
    }

    /**
     * Drains the whole disk queue into a new list without sending anything; each entry's file is
     * deleted as it is read.
     */
    List readExistingLogs() {
        List buff = new ArrayList();
        collectExistingLogs(false, buff);
        return buff;
    }

    synchronized int getMaxFileSize() {
       if (metaFile != null)
        return metaFile.getMaxFileSize();

       return -1;
    }

    /**
     * Storage 에 쌓여있는 log 를 얻어온다.
     * low index 에 해당하는 로그를 얻어오고, low index 를 하나 올린다.
     * 로그의 시작과 끝 인덱스는 Storage 의 매타 파일에 기록한다.
     */
    synchronized LogEntry pollLog() throws UnexpectedSecurityException, JSONException {
        // Returns null when the ring is empty or when the low slot's file is missing or empty.
        // Either way, the finally block below still updates the counters and the meta file, and it
        // does so before any exception from decryption or parsing propagates.
        if(!initialized) {  Log.e("[NELO2]", logTag + "pollNeloEventFromDevice not initialized"); return null;}

        LogEntry nelo2Log = null;

        int len = 0;
        if (!metaFile.isEmpty()) {
            try {
                File logFile = new File(logFilePrefix + "." + metaFile.getLowIndex());

                if (logFile.exists()) {
                    // The encrypted file's length is captured before deletion so that pollLog
                    // subtracts the same amount that saveLog added to totalLogSize.
                    len = (int) logFile.length();

                    DebugLog.logIfEnabled(debugEnabled,"[NELO2]",logTag + "pollNeloEventFromDevice"
                            + " at / index: " + metaFile.getLowIndex()
                            + " / size: " + len);

                    if (len > 0) {
                        nelo2Log = LogJsonCodec.parseLog(EncryptedFileStore.readEncrypted(logFile));
                    }
                    // The file is deleted only after parsing succeeds. If parsing throws, the file
                    // remains but low still advances, and saveLog removes the file when it later
                    // reuses that slot.
                    logFile.delete();
                }
            } finally {
                // Advancing low here, even on failure, stops an unreadable slot from blocking the
                // queue.
                metaFile.setLowIndex(metaFile.getLowIndex() + 1);
                metaFile.setTotalLogSize(metaFile.getTotalLogSize() - len);
                metaFile.writeMetaToFile();
            }
        } else if (metaFile.getTotalLogSize() > 0) {
            // An empty ring that still reports a positive total is reset to zero so the size count
            // cannot drift.
            metaFile.setTotalLogSize(0);
            metaFile.writeMetaToFile();
        }
        return nelo2Log;
    }

    /**
     * log 를 디스크 저장소에 저장한다.
     *
     *  - META
     *  체크 사이즈를 1024로 지정해서 넘어가면 0으로 변한다.
     *  0으로 변하면 meta file을 이용해 앞의 내용을 덮어 씌우게 된다.
     */
    synchronized void saveLog(LogEntry event) throws UnexpectedSecurityException, UnsupportedEncodingException, JSONException {
        if(!initialized) {  Log.e("[NELO2]", logTag + "saveNeloEventToDevice not initialized"); return;}
        if (event == null) {
            return ;
        }

        // The target slot is chosen before the isFull check. pollLog only moves low, so this slot
        // stays correct. For example, with low 5 and high 4 the ring is full: slot 5 is dropped,
        // low becomes 6, the entry is written to slot 4, and high becomes 5.
        File eventFile = new File(logFilePrefix + "." + metaFile.getHighIndex());

        if (metaFile.isFull()) {
            pollLog();
        }

        // Removes any file left in this slot from an earlier pass around the ring before the new
        // entry is written.
        if (eventFile.exists()) {
            eventFile.delete();
        }

        String logStr = LogJsonCodec.toJson(event);
        byte[] logBytes = logStr.getBytes("UTF-8");
        int fileSize = logBytes.length;

        // The UTF-8 plaintext length is compared with the limit. For example, 2,000,000 bytes
        // exceeds the 1,048,576-byte default, so the entry is not stored.
        if (fileSize > metaFile.getMaxFileSize()) { // 로그의 크기가 파일 용량 보다 큰 경우.
            Log.w("[NELO2]", "saveNeloEventToDevice fail because log exceed max log file size, / size : " + fileSize + ", enable debug for more info");
            DebugLog.logIfEnabled(debugEnabled, "[NELO2]", "saveNeloEventToDevice fail because log exceed max log file size, / size : " + fileSize + ", / log : " + logStr);
            return ;
        }

        DebugLog.logIfEnabled(debugEnabled,"[NELO2]", logTag + "saveNeloEventToDevice "
                + " / file : " + eventFile.getName()
                + " / length : " + logStr.length());

        EncryptedFileStore.writeEncrypted(logBytes, eventFile);

        // The total counts the encrypted file's length rather than the plaintext length, which
        // matches what pollLog subtracts.
        fileSize = (int) eventFile.length();

        metaFile.setTotalLogSize(metaFile.getTotalLogSize() + fileSize);
        // The counters change only after writeEncrypted returns. If writeEncrypted throws, the
        // entry is not counted.
        metaFile.setHighIndex(metaFile.getHighIndex() + 1);
        metaFile.writeMetaToFile();
    }

    /**
     * non-blocking 방식으로 저장된 로그를 전송한다.
     */
    public Future checkExistingLogsAsync() {
        // Each call creates a new single-thread executor. Calling shutdown right after submit lets
        // the task finish and then releases the thread. The returned Future yields true once the
        // drain-and-send pass ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future future = executor.submit(() -> {
            this.collectExistingLogs(true, null);
            return true;
        });
        executor.shutdown();
        return future;
    }

    /**
     * Changes only the in-memory limit, which is not persisted. When setup never created the meta
     * state, the request is ignored with a debug log.
     */
    synchronized void setMaxFileSize(int size) {
        if (metaFile != null) {
            DebugLog.logIfEnabled(debugEnabled,"[NELO2]", logTag + "setMaxFileSize / size : " + size);
            metaFile.setMaxFileSize(size);
            return;
        }
        DebugLog.logIfEnabled(debugEnabled,"[NELO2]", logTag + "setMaxFileSize fileMeta is null, can't set max file size");
    }
}
