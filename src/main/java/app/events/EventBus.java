/*
 * Maps event names to queues of listeners and calls them in registration order when emit runs.
 * Registering, unregistering and emitting share one concurrent map of concurrent queues, so a
 * listener can be added or removed during emit, even by another listener, without breaking the
 * iteration. once wraps a listener so that it unregisters itself before running.
 */
package app.events;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public abstract class EventBus {
    public interface Listener {
        void onEvent(Object... args);
    }

    private class SelfRemovingListener implements Listener {
        public final String event;
        public final Listener listener;

        public SelfRemovingListener(String event, Listener listener) {
            this.event = event;
            this.listener = listener;
        }

        @Override // app.events.EventBus.Listener
        public void onEvent(Object... data) {
            // Unregistering first means this wrapper runs only once, even if the wrapped listener
            // emits the same event again.
            EventBus.this.unregister(this.event, this);
            this.listener.onEvent(data);
        }
    }

    /**
     * b is the stored entry; matching its wrapped listener lets unregister remove a once
     * registration when given the original listener.
     */
    private static boolean sameListener(Listener a, Listener b) {
        if (a.equals(b)) {
            return true;
        }
        if (b instanceof SelfRemovingListener) {
            return a.equals(((SelfRemovingListener) b).listener);
        }
        return false;
    }

    /**
     * One queue per event name; a name has no entry until its first register.
     */
    private ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> listeners = new ConcurrentHashMap();

    public EventBus emit(String event, Object... data) {
        ConcurrentLinkedQueue<Listener> pool = listeners.get(event);
        if (pool != null) {
            Iterator<Listener> it = pool.iterator();
            while (it.hasNext()) {
                Listener l = it.next();
                l.onEvent(data);
            }
        }
        return this;
    }

    public EventBus clear() {
        this.listeners.clear();
        return this;
    }

    public EventBus unregisterAll(String event) {
        this.listeners.remove(event);
        return this;
    }

    public EventBus unregister(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> pool = listeners.get(event);
        if (pool != null) {
            Iterator<Listener> it = pool.iterator();
            while (it.hasNext()) {
                // Only the first match is removed, so a listener registered twice needs two
                // unregister calls.
                if (EventBus.sameListener(listener, it.next())) {
                    it.remove();
                    return this;
                }
            }
        }
        return this;
    }

    public EventBus register(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> pool = listeners.get(event);
        if (pool == null) {
            pool = new ConcurrentLinkedQueue<>();
            // putIfAbsent settles a race: if another thread stored a queue first, that queue is
            // used, so no registration is lost.
            ConcurrentLinkedQueue<Listener> concurrentLinkedQueue = listeners.putIfAbsent(event, pool);
            if (concurrentLinkedQueue != null) {
                pool = concurrentLinkedQueue;
            }
        }
        pool.add(listener);
        return this;
    }

    public EventBus once(String event, Listener listener) {
        register(event, new SelfRemovingListener(event, listener));
        return this;
    }
}
