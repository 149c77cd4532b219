package com.valneria.desktop;

import android.app.Application;

import com.calleto.android.SecureStore;

import unnamed.ConfigManager;

/** The app's start: creates and starts the parts that nothing else starts. */
public class DesktopApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SecureStore.init(this);
        ConfigManager.getInstance().init(this);
    }
}
