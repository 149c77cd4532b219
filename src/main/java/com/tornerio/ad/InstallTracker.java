/*
 * Keeps a per-package record of an ad install and reports it when the package is later installed.
 * recordInstall stores the current time, app and ad details in a store keyed by the package name;
 * track reopens that store and, if the stored time is within thirty minutes, sends an event built
 * from the stored values and the device id. recordInstall must run before track for an event to be
 * sent. Both methods reassign the shared static prefs field.
 */
package com.tornerio.ad;

import android.content.Context;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.DeviceIdStore;
import com.calleto.android.Logger;
import com.calleto.android.PrefsStore;

import unnamed.AdSettings;
import unnamed.AppEnvironment;
import unnamed.EventLog;
import unnamed.InstallConfig;

public class InstallTracker {

    /**
     * Reassigned by every call to track or recordInstall, so it refers to the store for the last
     * package handled.
     */
    private static PrefsStore prefs;
    public static final String keyPrefix = StringDecoder.decode("");
    private static final String timeKey = StringDecoder.decode("");

    public static void track(Context paramContext, String paramString) {
        prefs = new PrefsStore(paramContext, buildKey(paramString));

        // A result of -1 means recordInstall never stored a time for this package.
        long l = prefs.get(timeKey, -1L);

        if (l == -1L) {
            prefs.apply();
            Logger.logDebug(StringDecoder.decode(""), paramString + StringDecoder.decode(""));
        } else {
            // The window is 30 * 60 * 1000 = 1,800,000 ms and the bound is inclusive: a time
            // recorded at T sends an event for a broadcast at T+29 min, but only logs at T+31 min.
            if (System.currentTimeMillis() - l <= 30 * 60 * 1000) {
                Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + paramString + StringDecoder.decode(""));

                AppEnvironment env = AppEnvironment.getInstance();
                EventLog localEventLog = env.newEvent(StringDecoder.decode(""));
                // The -1 and string defaults fill in any value the store lacks, so the event is
                // sent even with an incomplete record.
                localEventLog.put(StringDecoder.decode(""), prefs.get(StringDecoder.decode(""), -1));
                localEventLog.put(StringDecoder.decode(""), prefs.get(StringDecoder.decode(""), ""));
                localEventLog.put(StringDecoder.decode(""), prefs.get(StringDecoder.decode(""), ""));
                localEventLog.put(StringDecoder.decode(""), prefs.get(StringDecoder.decode(""), ""));
                localEventLog.put(StringDecoder.decode(""), prefs.get(StringDecoder.decode(""), -1));
                localEventLog.put(StringDecoder.decode(""), prefs.get(StringDecoder.decode(""), ""));
                localEventLog.put(StringDecoder.decode(""), prefs.get(StringDecoder.decode(""), ""));
                // The device id comes from the context, not from the stored record.
                localEventLog.put(StringDecoder.decode(""), DeviceIdStore.getDeviceId(paramContext));
                EventLog.send(localEventLog);

            } else {
                Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + paramString + StringDecoder.decode(""));
            }

            prefs.apply();
        }

    }


    /**
     * Writes the timestamp and seven app and ad values that track later reads back; a second call
     * for the same package overwrites them and restarts the thirty-minute window.
     */
    public static void recordInstall(String paramString, InstallConfig paramInstallConfig, AdSettings paramAdSettings) {
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + paramString);

        prefs = new PrefsStore(paramInstallConfig.getContext(), buildKey(paramString));

        prefs.put(timeKey, System.currentTimeMillis());
        prefs.put(StringDecoder.decode(""), paramInstallConfig.getAppId());
        prefs.put(StringDecoder.decode(""), paramInstallConfig.getDevKey());
        prefs.put(StringDecoder.decode(""), paramInstallConfig.getVersion());
        prefs.put(StringDecoder.decode(""), paramInstallConfig.getChannel());
        prefs.put(StringDecoder.decode(""), paramAdSettings.getAdUnitId());
        // Stores the name() string of the flags value rather than the value itself.
        prefs.put(StringDecoder.decode(""), paramAdSettings.getFlags().name());
        prefs.put(StringDecoder.decode(""), paramAdSettings.getName());
    }

    /**
     * Plain concatenation, so every package gets its own store name: keyPrefix followed by the
     * package name.
     */
    private static final String buildKey(String paramString) {
        return keyPrefix + paramString;
    }
}
