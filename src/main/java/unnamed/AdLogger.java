/*
 * Two parts. report() logs a network's refusal under one tag, and getPrefs() reaches the stats
 * SDK's preferences through the AppEnvironment singleton. The map part is a doubly linked list in
 * insertion order: pair points back, next points forward, and head and tail mark the ends. put()
 * never overwrites and remove() unlinks in place. lookup() and createNode() are the protected
 * hooks subclasses replace.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calleto.android.Logger;

import java.util.Map;

/**
 * Two roles under one name. Its statics report an ad network's refusal to load and give the
 * stats SDK's preferences. As a class it is an insertion-ordered map of linked nodes, each node
 * knowing the one added before it (its pair), which subclasses index for faster lookups.
 */
public class AdLogger<K, V> {

    private static final String TAG = "AdLogger";

    public static void report(Object error) {
        Logger.logWarn(TAG, "ad load refused: " + error);
    }

    public static SharedPreferences getPrefs() {
        // AppEnvironment.init() must run first; before that getInstance() returns null and this
        // call throws NullPointerException.
        return AppEnvironment.getInstance().getServices().getPreferences();
    }

    public static class Node<K, V> implements Map.Entry<K, V> {
        final K key;
        V value;
        Node<K, V> pair;
        Node<K, V> next;

        Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        /**
         * Entries are read-only to callers, so a value changes only by remove followed by put.
         */
        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException();
        }
    }

    private Node<K, V> head;
    private Node<K, V> tail;

    protected Node<K, V> lookup(K key) {
        // Linear scan from head using equals on the stored key. A null argument finds nothing; a
        // node stored with a null key would throw when visited.
        Node<K, V> node = head;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    protected Node<K, V> createNode(K key, V value) {
        // Appends at tail. pair takes the old tail, and on an empty list the node also becomes
        // head. No duplicate check happens here; put() does that first.
        Node<K, V> node = new Node<>(key, value);
        node.pair = tail;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
        return node;
    }

    /** Adds the value unless the key is there; returns the value already there, or null. */
    public V put(K key, V value) {
        // Example: put("a", 1) then put("a", 2) returns 1, and the stored value stays 1.
        Node<K, V> node = lookup(key);
        if (node != null) {
            return node.value;
        }
        createNode(key, value);
        return null;
    }

    public V remove(K key) {
        Node<K, V> node = lookup(key);
        if (node == null) {
            return null;
        }
        // Both directions are fixed. A node with no pair was the head, and a node with no next was
        // the tail. Example: removing b from a, b, c sets a.next to c and c.pair to a.
        if (node.pair == null) {
            head = node.next;
        } else {
            node.pair.next = node.next;
        }
        if (node.next == null) {
            tail = node.pair;
        } else {
            node.next.pair = node.pair;
        }
        return node.value;
    }
}
