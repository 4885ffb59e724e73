/*
 * A bounded in-memory FIFO of log entries shared between producers and a consumer. offer appends
 * an entry and wakes waiting threads, take blocks until an entry is available, and poll returns
 * immediately. Every access to the list goes through methods synchronized on this object.
 */
package com.navercorp.nelo2.android;

import android.util.Log;

import app.diagnostics.DebugLog;

import model.LogEntry;

import java.util.LinkedList;

/* package */ class LogQueue {

    /**
     * This limit is static and shared by all instances. Once 2000 entries are queued, offer evicts
     * the oldest entry before adding the new one.
     */
    private static int maxSize = 2000;
    private LinkedList queue = null;
    private boolean debugEnabled = false;

    public LogQueue() {
        this.queue = new LinkedList();
    }

    /*
     * 큐에서 LogEntry 를 꺼내 반환
     * */
    public synchronized LogEntry take(){
        LogEntry obj= null;
        //큐가없으면 Waiting하고 추가되면 notify - take blocking
        while(true){
            obj= (LogEntry) this.queue.poll();
            if(obj != null) break;
            try{
                // An interrupt is logged and the loop waits again, so take returns only with a
                // non-null entry.
                wait();
            }catch(InterruptedException e){
                Log.e("[NELO2-LGOCAT] LogQue", "[LogQueue] get InterruptedException occured : " + e);
            }
        }
        DebugLog.logIfEnabled(debugEnabled,"[NELO2-LGOCAT] LogQue", "[LogQueue] get  called");
        return obj;
    }

    /*
     * queue LogEntry 추가
     * */
    public synchronized boolean offer(LogEntry log){

        int qSize= this.queue.size();
        DebugLog.logIfEnabled(debugEnabled,"[NELO2-LGOCAT] LogQue", "[LogQueue] put : current / max > " + qSize + " / " + maxSize);

        if(qSize >= maxSize){
            this.queue.poll();
        }

        if( log == null )  return false;

        this.queue.offer(log);
        // notifyAll wakes every thread blocked in take. Each one polls again, and any thread that
        // finds nothing goes back to waiting.
        notifyAll();
        return true;

    }

    /**
     * Non-blocking: null when the queue is empty.
     */
    public synchronized LogEntry poll(){
        return (LogEntry) this.queue.poll();
    }

    public void setDebugEnabled(boolean debugEnabled){
        this.debugEnabled = debugEnabled;
    }

    public synchronized int size(){
        if(queue == null) return -1;
        return queue.size();
    }
}
