package com.valneria.desktop;

import android.app.Application;
import android.content.IntentFilter;

import com.calleto.android.SecureStore;
import com.eric.wewo.report.CrashHandler;
import com.evronia.tikit.message.MessageController;

import com.skrr.ness.request.base.WaitingActivity;
import com.valneria.desktop.ui.SceneActivity;

import unnamed.AdHelper;
import unnamed.AppEnvironment;
import unnamed.ConfigManager;
import unnamed.DeviceIdHelper;
import unnamed.ReferrerTracker;
import unnamed.ServiceInitializer;

/** The app's start: creates and starts the parts that nothing else starts. */
public class DesktopApplication extends Application {

    /** The remote config that holds the scheduled notification. */
    static final int MESSAGE_CONFIG_ID = 102;

    private MessageController messageController;

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(this);
        SecureStore.init(this);
        com.airbnb.lottie.BatteryReceiver.register(this);
        SceneActivity.register(this);
        ConfigManager.getInstance().init(this);
        DeviceIdHelper.initialize(this);
        AppEnvironment.init(this);
        ReferrerTracker.setCallback(new ServiceInitializer());
        ReferrerTracker.initialize(this, this);
        AdHelper.init(this, this);
        WaitingActivity.register(this);
        messageController = new MessageController(this, MESSAGE_CONFIG_ID,
                getPackageName() + ".MESSAGE_DELETED", getPackageName() + ".MESSAGE_CLICKED");
        IntentFilter actions = new IntentFilter(getPackageName() + ".MESSAGE_DELETED");
        actions.addAction(getPackageName() + ".MESSAGE_CLICKED");
        registerReceiver(messageController, actions);
        ConfigManager.getInstance().addListener(MESSAGE_CONFIG_ID, messageController, true);
    }

    /** The scheduled notification's controller, for listeners of its clicks. */
    public MessageController getMessageController() {
        return messageController;
    }
}
