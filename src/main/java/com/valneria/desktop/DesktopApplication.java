package com.valneria.desktop;

import android.app.Application;

import com.calleto.android.SecureStore;
import com.eric.wewo.report.CrashHandler;

import unnamed.AppEnvironment;
import unnamed.ConfigManager;
import unnamed.DeviceIdHelper;
import unnamed.ReferrerTracker;
import unnamed.ServiceInitializer;

/** The app's start: creates and starts the parts that nothing else starts. */
public class DesktopApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(this);
        SecureStore.init(this);
        ConfigManager.getInstance().init(this);
        DeviceIdHelper.initialize(this);
        AppEnvironment.init(this);
        ReferrerTracker.setCallback(new ServiceInitializer());
        ReferrerTracker.initialize(this, this);
    }
}
