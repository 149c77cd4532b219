package com.calleto.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class MetaDataReader {

    private final Bundle metaData;

    private MetaDataReader(Bundle metaData) {
        this.metaData = metaData == null ? new Bundle() : metaData;
    }

    public static MetaDataReader fromContext(Context context) {
        try {
            return new MetaDataReader(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            return new MetaDataReader(null);
        }
    }

    public int getInt(String key) {
        return metaData.getInt(key);
    }
}
