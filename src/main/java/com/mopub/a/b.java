package com.mopub.a;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mopub.charging.WifiScene;

/**
 * The sys scene 22012 while the device does not charge: the Wi-Fi check.
 */
public class b extends WifiScene {

    public b(@NonNull Context context) {
        super(context);
    }
}
