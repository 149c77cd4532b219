package com.bumptech.glide.load.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An activity's entries by key, handed the activity's start, stop and destroy. An entry added
 * while the activity is started is started at once.
 */
public class yLysn {

    private final Map<String, nIzXD> entries = new LinkedHashMap<>();
    private boolean started;

    public synchronized nIzXD yLysn(String key) {
        return entries.get(key);
    }

    public void TOIUN(nIzXD entry) {
        synchronized (this) {
            entries.put(entry.getKey(), entry);
        }
        if (started) {
            entry.onStart();
        }
    }

    public synchronized void TOIUN(String key) {
        entries.remove(key);
    }

    private synchronized ArrayList<nIzXD> all() {
        return new ArrayList<>(entries.values());
    }

    public void onStart() {
        started = true;
        for (nIzXD entry : all()) entry.onStart();
    }

    public void onStop() {
        started = false;
        for (nIzXD entry : all()) entry.onStop();
    }

    public void onDestroy() {
        for (nIzXD entry : all()) entry.onDestroy();
        synchronized (this) {
            entries.clear();
        }
    }
}
