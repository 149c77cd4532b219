package com.bumptech.glide.load.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An activity's entries by key, handed the activity's start, stop and destroy. An entry added
 * while the activity is started is started at once.
 */
public class EntryRegistry {

    private final Map<String, RegistryEntry> entries = new LinkedHashMap<>();
    private boolean started;

    public synchronized RegistryEntry get(String key) {
        return entries.get(key);
    }

    public void add(RegistryEntry entry) {
        synchronized (this) {
            entries.put(entry.getKey(), entry);
        }
        if (started) {
            entry.onStart();
        }
    }

    public synchronized void remove(String key) {
        entries.remove(key);
    }

    private synchronized ArrayList<RegistryEntry> all() {
        return new ArrayList<>(entries.values());
    }

    public void onStart() {
        started = true;
        for (RegistryEntry entry : all()) entry.onStart();
    }

    public void onStop() {
        started = false;
        for (RegistryEntry entry : all()) entry.onStop();
    }

    public void onDestroy() {
        for (RegistryEntry entry : all()) entry.onDestroy();
        synchronized (this) {
            entries.clear();
        }
    }
}
