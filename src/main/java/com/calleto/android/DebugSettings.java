package com.calleto.android;

/**
 * Process-wide switches read by the ad loaders. AdMob loads only while enabled is true.
 */
public class DebugSettings {

    public static boolean enabled = true;
}
