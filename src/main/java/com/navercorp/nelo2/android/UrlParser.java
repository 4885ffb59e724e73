package com.navercorp.nelo2.android;

import android.os.SystemClock;
import android.util.Log;

import app.diagnostics.DebugLog;

import model.LogEntry;

/* package */ class UrlParser extends Thread {

    private SocketClient queue;
    private boolean debugEnabled = false;

    public UrlParser(SocketClient queue){
        this.queue = queue;
    }

    public void setDebugEnabled(boolean debug){
        debugEnabled = debug;
    }

    /**
     * Checks size first and sleeps 1 s when empty, so take is normally called only when an entry
     * exists. Errors are logged and the loop never ends.
     */
    public void run() {
        LogEntry log = null;
        while(true){
            try {
                if(queue.size() > 0) log = queue.take();
                else SystemClock.sleep(1000);
                if(log != null)
                {
                    try{

                        DebugLog.logIfEnabled(debugEnabled,"[NELO2]","[LogSendThread] run : send nelo log");

                        SessionSender session = NeloManager.getLogger(log.getProjectName());

                        // Entries whose project has no registered logger are dropped.
                        if (session != null) {
                            session.sendNeloEvent(log);
                        }
                    }catch(Exception e){
                        Log.e("[NELO2]", "[LogSendThread] transport.sendThriftEvent(log) error occur : " + e);
                    }
                    log = null;
                }
            } catch (Exception e) {
                Log.e("[NELO2]","[LogSendThread] run() error occur : " + e);
            }


        }
    }

}
