/*
 * Sends each activity lifecycle event on to a list of ActivityLifecycleListeners held by one
 * process-wide instance. Listeners join through addListener. Every event method first copies the
 * list to an array under the list's lock, then calls each listener outside the lock, in the order
 * they were added. Because the copy is iterated, a listener added while an event is being
 * delivered receives only later events, and a callback may itself call addListener without
 * disturbing the loop in progress.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * MainLifecycleDispatcher dispatches lifecycle events to every registered
 * ActivityLifecycleListener.
 */

public class MainLifecycleDispatcher implements ActivityLifecycleListener {
    private static String tag = "[NELO@-LOGCAT] MainLifecycleDispatcher";
    private static final MainLifecycleDispatcher instance = new MainLifecycleDispatcher();
    /**
     * This raw list is also the lock object for both adding and copying. It should hold only
     * ActivityLifecycleListener instances, because every event method casts each element to that
     * type.
     */
    private ArrayList listeners;

    /**
     * Returns null rather than an empty array when no listener is registered, so each event method
     * skips its loop with one null check. ArrayList.toArray returns a fresh array, so the caller
     * can iterate after the lock is released.
     */
    private Object[] snapshotListeners()
    {
        synchronized (listeners) {
            if (listeners.size() > 0) {
                return listeners.toArray();
            }
        }
        return null;
    }

    private MainLifecycleDispatcher()
    {
        listeners = new ArrayList();
    }

    /**
     * Returns the singleton instance.
     */
    public static MainLifecycleDispatcher getInstance()
    {
        return instance;
    }

    /**
     * Adds a listener.
     */
    void addListener(ActivityLifecycleListener listener)
    {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        // Every event method below repeats this snapshot-then-loop pattern. An exception thrown by
        // one listener ends delivery to the listeners after it for that event.
        Object[] listenerArray = snapshotListeners();
        if (listenerArray != null) {
            for (Object o : listenerArray) {
                ((ActivityLifecycleListener)o).onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        Object[] listenerArray = snapshotListeners();
        if (listenerArray != null) {
            for (Object o : listenerArray) {
                ((ActivityLifecycleListener)o).onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        Object[] listenerArray = snapshotListeners();
        if (listenerArray != null) {
            for (Object o : listenerArray) {
                ((ActivityLifecycleListener)o).onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        Object[] listenerArray = snapshotListeners();
        if (listenerArray != null) {
            for (Object o : listenerArray) {
                ((ActivityLifecycleListener)o).onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        Object[] listenerArray = snapshotListeners();
        if (listenerArray != null) {
            for (Object o : listenerArray) {
                ((ActivityLifecycleListener)o).onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        Object[] listenerArray = snapshotListeners();
        if (listenerArray != null) {
            for (Object o : listenerArray) {
                ((ActivityLifecycleListener)o).onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        Object[] listenerArray = snapshotListeners();
        if (listenerArray != null) {
            for (Object o : listenerArray) {
                ((ActivityLifecycleListener)o).onActivityStopped(activity);
            }
        }
    }
}
