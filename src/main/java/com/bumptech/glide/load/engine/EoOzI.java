package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.resource.yLysn;

/**
 * One activity's manager: its registry.
 */
public class EoOzI {

    private final yLysn registry = new yLysn();

    public yLysn TOIUN() {
        return registry;
    }
}
