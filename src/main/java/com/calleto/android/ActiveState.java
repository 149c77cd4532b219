package com.calleto.android;

import android.content.Context;
import android.os.PowerManager;

/**
 * Whether the user is active on the device at a given time: the screen is on.
 */
public class ActiveState {

    private final boolean active;

    private ActiveState(boolean active) {
        this.active = active;
    }

    public static ActiveState check(Context context, long nowMs) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return new ActiveState(pm != null && pm.isInteractive());
    }

    public boolean isActive() {
        return active;
    }
}
