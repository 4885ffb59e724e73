package app.collections;

/**
 * IntSparseMap maps integers to Objects. Unlike a normal array of Objects,
 * the keys need not be contiguous.
 * Each integer is called a "key", and the Object it maps to is called a "value".
 * <p/>
 * <p>Keys are kept sorted in one array and the values in a parallel array.
 * Lookups use a binary search, and slots marked as deleted are compacted lazily.</p>
 */

public class IntSparseMap implements Cloneable {
    /**
     * Private sentinel marking a removed slot. Callers can never pass it in, so an identity check
     * cannot match a stored value.
     */
    private static final Object DELETED = new Object();
    /**
     * While true, keyAt, valueAt and size compact first, so their indices count only live
     * mappings.
     */
    private boolean needsCompaction = false;
    private int[] keys;
    private Object[] values;
    private int size;


    /**
     * Creates a new IntSparseMap containing no mappings
     */
    public IntSparseMap() {
        this(10);
    }

    /**
     * Slides live entries down in their existing order, so keys stay sorted. Example: size 4 with
     * slot 1 DELETED leaves size 3, and entries 2 and 3 move to slots 1 and 2.
     */
    private void compact() {
        int n = size;
        int[] keys = this.keys;
        Object[] values = this.values;
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    // release the moved slot
                    values[i] = null;
                }
                // o counts the live entries kept so far and ends as the new size.
                o++;
            }
        }
        needsCompaction = false;
        size = o;
    }

    public void put(int key, Object value) {
        int i = size;

        // a key above the current largest one is simply appended
        if (i == 0 || key > keys[i - 1]) {
            // Compacting first may free room at the end and avoid a reallocation. Size may shrink,
            // so i is re-read below.
            if (needsCompaction && size >= keys.length) {
                compact();
            }
            i = size;
            if (i >= keys.length) {
                int n = SocketEngine.idealArraySize(i + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                // Whole arrays are copied; slots past size are never read.
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys = nkeys;
                values = nvalues;
            }
            keys[i] = key;
            values[i] = value;
            ++i;

            size = i;
        } else {
            insert(key, value);
        }
    }

    public void insert(int key, Object value) {
        // A negative result is turned into the insertion point with ~.
        int i = SocketEngine.binarySearch(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            // A DELETED slot at the insertion point can be reused in place. The new key falls
            // between its neighbours, so order holds.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compaction moves entries, so the insertion point found above is stale.
            if (needsCompaction && size >= keys.length) {
                compact();

                // search again
                // Notice that after compact() function, size will change
                i = ~SocketEngine.binarySearch(keys, size, key);
            }

            if (size >= keys.length) {
                int n = SocketEngine.idealArraySize(size + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shift the tail right by one to open slot i. Example: size 5 and i 2 moves 3 entries.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * Clear all values
     */

    public void clear() {
        // Only values are nulled, so they can be collected; stale keys are harmless because size
        // bounds every read.
        int n = size;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        size = 0;
        needsCompaction = false;
    }


    @Override
    public IntSparseMap clone() {
        IntSparseMap clone;
        try {
            clone = (IntSparseMap) super.clone();
            // Each map gets its own arrays, but the value objects themselves are shared by both
            // maps.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse); // assert, since we implement Cloneable
        }
        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code> if no such mapping has been made
     */
    public Object get(int key) {
        return getOrDefault(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object if no such mapping has been made.
     */
    public Object getOrDefault(int key, Object defaultValue) {
        int index = SocketEngine.binarySearch(keys, size, key);
        // A DELETED slot counts as absent.
        if (index < 0 || values[index] == DELETED) {
            return defaultValue;
        } else {
            return values[index];
        }
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * IntSparseMap stores.
     * <p/>
     * <p>The keys corresponding to indices in ascending order are guaranteed to
     * be in ascending order, e.g., <code>keyAt(0)</code> will return the
     * smallest key and <code>keyAt(size()-1)</code> will return the largest
     * key.</p>
     */
    public int keyAt(int index) {
        if (needsCompaction) {
            compact();
        }
        return keys[index];
    }

    /**
     * Returns the number of key-value mappings that this IntSparseMap currently stores.
     */
    public int size() {
        if (needsCompaction) {
            compact();
        }
        return size;
    }


    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * IntSparseMap stores.
     * <p/>
     * <p>The values corresponding to indices in ascending order are guaranteed
     * to be associated with keys in ascending order, e.g.,
     * <code>valueAt(0)</code> will return the value associated with the
     * smallest key and <code>valueAt(size()-1)</code> will return the value
     * associated with the largest key.</p>
     */
    public Object valueAt(int index) {
        if (needsCompaction) {
            compact();
        }
        return values[index];
    }

    @Override
    public String toString() {
        // size() runs first so any compaction happens before the loop reads the size field.
        if (size() <= 0) {
            return "{}";
        }

        // Initial capacity assumes about 28 characters per entry.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // Printing a map that contains itself would recurse without end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    public IntSparseMap(int initialCapacity) {
        // Zero capacity starts with the shared empty arrays, and the first put grows them.
        if (initialCapacity == 0) {
            keys = SocketEngine.EMPTY_INTS;
            values = SocketEngine.EMPTY_OBJECTS;
        } else {
            initialCapacity = SocketEngine.idealArraySize(initialCapacity);
            keys = new int[initialCapacity];
            values = new Object[initialCapacity];
        }
    }

}
