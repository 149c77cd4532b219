/*
 * Stand-in for the AppsFlyer SDK's properties, under the obfuscated names the code calls:
 * TOIUN() the instance, TOIUN(key, default) an int property, KFxRS() whether logs are off.
 */
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class iNtcH {

    private static final iNtcH instance = new iNtcH();
    private final Map<String, Integer> values = new HashMap<>();
    private boolean logsDisabled;

    public static iNtcH TOIUN() {
        return instance;
    }

    public int TOIUN(String key, int defaultValue) {
        Integer value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean KFxRS() {
        return logsDisabled;
    }

    public void set(String key, int value) {
        values.put(key, value);
    }
}
