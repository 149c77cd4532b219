package com.facebook.internal;

import unnamed.TimedEntry;

/**
 * How long a loaded ad stays valid: 30 minutes for inline ads, an hour for full-screen ones.
 */
public class AdExpiry {

    public static long lifetimeOf(TimedEntry ad) {
        boolean fullscreen = ad.getSource() != null && ad.getSource().getFlags().isStandalone();
        return (fullscreen ? 60 : 30) * 60 * 1000L;
    }
}
