package com.calleto.android;

/**
 * Debug switches: a flag is on when the system property "debug." + flag is "true".
 */
public class DebugFlags {

    public static boolean isEnabled(String flag) {
        return Boolean.parseBoolean(System.getProperty("debug." + flag));
    }
}
