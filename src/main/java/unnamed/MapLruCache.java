/*
 * Keeps a HashMap from key to node alongside the parent's nodes: lookup() reads the map, put()
 * adds only absent keys, and remove() clears both structures.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MapLruCache<K, V> extends AdLogger<K, V> {

    private HashMap<K, Node<K, V>> map = new HashMap<>();

    @Override
    protected Node<K, V> lookup(K key) {
        return map.get(key);
    }

    @Override
    public V put(@NonNull K key, @NonNull V value) {

        Node<K, V> current = lookup(key);
        // An existing key keeps its value, and that value is returned, unlike Map.put, which
        // replaces it.
        if (current != null) {
            return current.value;
        }

        map.put(key, createNode(key, value));

        return null;

    }

    @Override
    public V remove(@NonNull K key) {
        V retVal = super.remove(key);
        map.remove(key);
        return retVal;
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public Map.Entry<K, V> getEntryPair(K key) {
        // Returns null for absent keys; otherwise it returns the entry held by the node.
        return containsKey(key) ? map.get(key).pair : null;
    }
}
