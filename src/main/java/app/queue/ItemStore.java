/*
 * Storage contract for queue items: submitting a list, loading up to a maximum per category,
 * saving named JSON data, and taking or releasing a lock.
 */
package app.queue;

import com.google.gson.JsonObject;

public interface ItemStore {
    public abstract void submit(ItemList itemList);
    public abstract ItemList load(String categoryId, int max);
    public abstract void save(String name, JsonObject data);
    public abstract boolean lock();
    public abstract void unlock();
}
