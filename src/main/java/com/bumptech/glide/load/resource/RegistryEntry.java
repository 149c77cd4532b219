package com.bumptech.glide.load.resource;

/**
 * An entry of an activity's registry: its key and the activity's lifecycle.
 */
public interface RegistryEntry {
    String getKey();

    void onStart();

    void onStop();

    void onDestroy();
}
