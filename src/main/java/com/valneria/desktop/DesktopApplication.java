package com.valneria.desktop;

import android.app.Application;

/** The app's start: creates and starts the parts that nothing else starts. */
public class DesktopApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
