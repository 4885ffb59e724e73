/*
 * Keeps key-value pairs in a HashMap guarded by locking on the map itself, and drops entries idle
 * longer than ttlMillis; each get resets an entry's timestamp. With a positive ttl and interval,
 * the constructor starts a daemon thread that calls evictExpired every intervalMillis. Otherwise
 * nothing evicts entries unless evictExpired is called directly.
 */
package app.diagnostics;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class TimedCache<V> {
	
	private HashMap entries;
	
	private long ttlMillis;//time to live milliseconds
	
	public TimedCache(final long ttlMillis, final long intervalMillis) {
		this.ttlMillis = ttlMillis;
		entries = new HashMap();
		
		if (this.ttlMillis <= 0 || intervalMillis <= 0) return;
		
		Thread cacheMgrThread = new Thread(new Runnable() {
			@Override
			public void run() { while (true) {
					try {
						Thread.sleep(intervalMillis);
					} catch (InterruptedException e) { }

					evictExpired();
			}}});
		cacheMgrThread.setDaemon(true);
		
		cacheMgrThread.start();
	}
	
	public void evictExpired() {
		long now = System.currentTimeMillis();
		
		LinkedList deletionTargetList;
		
		synchronized (entries) {
			deletionTargetList = new LinkedList();
			Set<Map.Entry> entrySet = entries.entrySet();
			for (Map.Entry entry : entrySet) {
				Object key = entry.getKey();
				CacheEntry ce = (CacheEntry) entry.getValue();
				// An entry expires only when now exceeds timestamp plus ttl. With ttl 1000 and
				// timestamp 5000, it survives at 6000 and is collected at 6001.
				if (ce == null || now <= ce.timestamp + ttlMillis) continue;
				
				deletionTargetList.add(key);
			}
		}		
		
		// Keys are removed one per lock acquisition with a yield between them, so get and put can
		// run during a long sweep.
		for ( Object o : deletionTargetList) {
			synchronized (entries) {
				entries.remove(o);
			}
			Thread.yield();
		}
	}
	
	public V get(Object key) {
		synchronized (entries) {
			CacheEntry entry = (CacheEntry) entries.get(key);
			if (entry != null) {
				entry.timestamp = System.currentTimeMillis();
				// A stored null value returns null here, the same as a missing key.
				return (V) entry.value;
			}
		}
		
		return null;
	}
	
	public void put(Object key, Object value) {
		synchronized (entries) {
			entries.put(key, new CacheEntry(value));
		}
	}
	
	protected class CacheEntry {
		public long timestamp;
		
		public Object value;
		
		protected CacheEntry(Object value) {
			timestamp = System.currentTimeMillis();
			this.value = value;
		}
	}
}
