package com.mopub.a;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The sys scene 22012 while the device charges: the accelerating-charging screen.
 */
public class a extends g {

    public a(@NonNull Context context) {
        super(context);
    }
}
