/*
 * Loads a JSON config from the app's raw resources, preferring a "<name>_en" resource that it
 * decrypts, and caches each parsed object under its file name. getProductId reads "productId" from
 * that config and, when the config has none, falls back to manifest meta-data. A nonzero id found
 * through meta-data is remembered for later calls.
 */
package com.calleto.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CipherUtils;
import unnamed.ErrorReporter;

public class ConfigLoader {

    /**
     * 0 means unknown; only the meta-data path writes it, so an id read from the config is looked
     * up again on each call.
     */
    private static int cachedProductId = 0;
    /**
     * Holds only successful parses; a missing, empty or unparsable resource is not stored and is
     * retried on the next call.
     */
    private static ConcurrentHashMap<String, JSONObject> configCache = new ConcurrentHashMap<String, JSONObject>(20);
    private static final String DEFAULT_CONFIG_FILENAME = "yakutl";

    // resource type index 10 is "raw"
    private static int getRawResourceId(Context context, String name) {
        return AppInfoUtils.getResourceId(context, name, 10);
    }

    public static JSONObject loadConfig(Context context) {
        return loadConfig(context, DEFAULT_CONFIG_FILENAME);
    }

    public static JSONObject loadConfig(Context context, String configFileName) {
        if (TextUtils.isEmpty(configFileName)) {
            return null;
        }

        // Lock-free fast path. Two threads that both miss each enter the lock in turn and parse
        // again, and the later put replaces the earlier object.
        JSONObject cachedConfig = configCache.get(configFileName);
        if (cachedConfig != null) {
            return cachedConfig;
        }

        int decryptFlag = 0;
        synchronized (ConfigLoader.class) {
            // an "_en" resource holds the encrypted variant of the config
            int configId = getRawResourceId(context, configFileName + "_en");
            if (configId != 0) {
                decryptFlag = 1;
            } else {
                configId = getRawResourceId(context, configFileName);
            }
            // Neither "<name>_en" nor "<name>" exists, so there is nothing to load.
            if (configId == 0) {
                return null;
            }

            try {
                Resources res = context.getResources();
                InputStream inputStream = res.openRawResource(configId);
                String jsonStr = FileUtils.readStream(inputStream, "");

                // Empty content returns null before decryption or parsing, and is not cached.
                if (TextUtils.isEmpty(jsonStr)) {
                    return null;
                }
                if (decryptFlag != 0) {
                    jsonStr = CipherUtils.decrypt(jsonStr);
                }

                // An IOException or JSONException leaves cachedConfig null, so the method returns
                // null after reporting.
                cachedConfig = new JSONObject(jsonStr);
                configCache.put(configFileName, cachedConfig);
            } catch(IOException e) {
                ErrorReporter.report(e);
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }

        return cachedConfig;
    }

    /**
     * Lookup order is config, then MetaDataReader, then ApplicationInfo meta-data. Example: a
     * config without "productId" yields 0 from optInt, and the meta-data sources are tried. Once
     * cachedProductId is set, configFileName is ignored.
     */
    public static int getProductId(Context context, String configFileName) {
        if (cachedProductId != 0) {
            return cachedProductId;
        }

        int pid = 0;
        final JSONObject config = loadConfig(context, configFileName);
        if (config != null) {
            pid = config.optInt("productId");
        }
        if (pid != 0) {
            return pid;
        }

        MetaDataReader mdr = MetaDataReader.fromContext(context);
        try {
            pid = mdr.getInt("productId");
        } catch (Exception e) {
            // A failing MetaDataReader counts as "not found" so the direct ApplicationInfo read
            // below still runs.
            pid = 0;
        }

        if (pid == 0) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                if (ai.metaData != null) {
                    pid = ai.metaData.getInt("productId");
                }
            } catch (PackageManager.NameNotFoundException e) {
                ErrorReporter.report(e);
            }
        }

        // Stores 0 as well, which leaves the fast-path check failing, so a product with no id
        // repeats the whole lookup on every call.
        cachedProductId = pid;
        return pid;
    }

    public static int getProductId(Context context) {
        return getProductId(context, DEFAULT_CONFIG_FILENAME);
    }
}
