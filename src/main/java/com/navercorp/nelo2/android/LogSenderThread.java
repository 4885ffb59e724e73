/*
 * Runs the consumer side of the log queue on a background thread. It takes each entry and passes
 * it to the sender registered for that entry's instance name.
 */
package com.navercorp.nelo2.android;

import android.util.Log;

import app.diagnostics.DebugLog;

import model.LogEntry;

/* package */ class LogSenderThread extends Thread {

    private LogQueue queue;
    private boolean debugEnabled = false;

    public LogSenderThread(LogQueue queue){
        this.queue = queue;
        // Marked as a daemon so that the endless loop does not keep the process alive at exit.
        setDaemon(true);
    }

    public void setDebugEnabled(boolean debug){
        debugEnabled = debug;
    }

    /**
     * Blocks in take until an entry exists. Errors are logged and the loop never ends.
     */
    public void run() {
        LogEntry log = null;
        while(true){
            try {
                log = queue.take();
                if(log != null)
                {
                    try{

                        DebugLog.logIfEnabled(debugEnabled,"[NELO2]","[LogSendThread] run : send nelo log");

                        SessionSender session = NeloLogManager.getSessionSender(log.getInstanceName());

                        // Entries whose instance has no registered sender are dropped.
                        if (session != null) {
                            session.sendNeloEvent(log);
                        }
                    }catch(Exception e){
                        // Send failures are caught per entry so the thread keeps running; the
                        // failed entry is not put back in the queue.
                        Log.e("[NELO2]", "[LogSendThread] transport.sendThriftEvent(log) error occur : " + e);
                    }
                    // Clears the reference so the sent entry is not held while the thread blocks
                    // in the next take.
                    log = null;
                }
            } catch (Exception e) {
                Log.e("[NELO2]","[LogSendThread] run() error occur : " + e);
            }


        }
    }

}
