/*
 * Stand-in for the AppsFlyer SDK's properties: the instance, an int property,
 * whether logs are off.
 */
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerProperties {

    private static final AppsFlyerProperties instance = new AppsFlyerProperties();
    private final Map<String, Integer> values = new HashMap<>();
    private boolean logsDisabled;

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        Integer value = values.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Always false in this stub, since nothing ever sets logsDisabled.
     */
    public boolean isLogsDisabledCompletely() {
        return logsDisabled;
    }

    public void set(String key, int value) {
        values.put(key, value);
    }
}
