/*
 * Groups values under Task keys and keeps the keys in a circular doubly linked list with a
 * sentinel head, ordered by recent use. get moves a key to the front and pops that key's newest
 * value. removeLeastRecent pops from the key nearest the back. When an equal key is already
 * stored, the incoming key is handed back through offer, so callers must not reuse a key after
 * passing it in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupedLinkedMap<K extends Task, V> {
    /**
     * Sentinel node: head.next is the most recently used entry and head.prev the least recent; an
     * empty list points head at itself.
     */
    private final LinkedEntry<K, V> head = new LinkedEntry<>();
    private final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<>();

    /**
     * A new key is linked at the tail, so put alone never makes a key recent; only get does.
     */
    public void put(K key, V value) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);

        if (entry == null) {
            entry = new LinkedEntry<>(key);
            addToTail(entry);
            keyToEntry.put(key, entry);
        } else {
            // an equal key is already stored, so this one is handed back
            key.offer();
        }
        entry.add(value);
    }

    /**
     * An unknown key creates an empty entry that is linked at the front and kept in the map; it
     * returns null and is pruned later by removeLeastRecent.
     */
    public V get(K key) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);

        if (entry == null) {
            entry = new LinkedEntry<>(key);
            keyToEntry.put(key, entry);
        } else {
            key.offer();
        }
        moveToHead(entry);

        // Values come back newest first: after put(k,a) and put(k,b), get(k) returns b, then a,
        // then null.
        return entry.removeLast();
    }

    public V removeLeastRecent() {
        LinkedEntry<K, V> currentEntry = head.prev;
        // unlink leaves the entry's own prev pointer intact, so stepping to currentEntry.prev
        // after unlinking still walks toward the head.
        while (!currentEntry.equals(head)) {
            V removed = currentEntry.removeLast();
            if (removed != null) {
                return removed;
            } else {
                // empty entries are dropped while walking from the tail
                unlink(currentEntry);
                keyToEntry.remove(currentEntry.key);
                currentEntry.key.offer();
            }
            currentEntry = currentEntry.prev;
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");

        boolean hadAtLeastOneItem = false;
        LinkedEntry<K, V> currentEntry = head.next;
        while (!currentEntry.equals(head)) {
            hadAtLeastOneItem = true;
            builder.append('{').append(currentEntry.key).append(':').append(currentEntry.size()).append("}, ");
            currentEntry = currentEntry.next;
        }
        if (hadAtLeastOneItem) {
            // Drops the trailing ", ", giving for example "GroupedLinkedMap( {a:2}, {b:0} )".
            builder.delete(builder.length() - 2, builder.length());
        }
        return builder.append(" )").toString();
    }

    /**
     * unlink on a fresh entry, whose links point to itself, changes nothing, so both moves work
     * for new and already linked entries.
     */
    private void moveToHead(LinkedEntry<K, V> entry) {
        unlink(entry);
        entry.prev = head;
        entry.next = head.next;
        link(entry);
    }

    private void addToTail(LinkedEntry<K, V> entry) {
        unlink(entry);
        entry.prev = head.prev;
        entry.next = head;
        link(entry);
    }

    private static <K, V> void link(LinkedEntry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    private static <K, V> void unlink(LinkedEntry<K, V> entry) {
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
    }

    private static class LinkedEntry<K, V> {
        private final K key;

        LinkedEntry<K, V> prev = this;
        LinkedEntry<K, V> next = this;

        /**
         * Created on the first add; size and removeLast treat a null list as empty.
         */
        private List<V> values;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key) {
            this.key = key;
        }

        public V removeLast() {
            final int valueSize = size();
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }
    }
}
