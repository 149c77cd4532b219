package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.resource.EntryRegistry;

/**
 * One activity's manager: its registry.
 */
public class ActivityAdManager {

    private final EntryRegistry registry = new EntryRegistry();

    public EntryRegistry getRegistry() {
        return registry;
    }
}
