// Stands in for the support library's SimpleArrayMap: a map whose entries are also reached by
// index, in the order the keys were first put.
package collection;

import java.util.ArrayList;

public final class IndexedMap<K, V> {
    private final ArrayList<K> keys;
    private final ArrayList<V> values;
    public int size;

    public IndexedMap(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    // A key already present keeps its index and gets the new value; returns the old value.
    public V put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        size++;
        return null;
    }

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keys.get(i)).append('=').append(values.get(i));
        }
        return sb.append('}').toString();
    }
}
