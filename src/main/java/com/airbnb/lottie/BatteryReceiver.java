package com.airbnb.lottie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The battery state from the battery broadcast: level (%), temperature (°C), whether it charges
 * and for how long. register() starts listening.
 */
public class BatteryReceiver extends BroadcastReceiver {

    private static int level;
    private static float temperature;
    private static boolean charging;
    private static long pluggedAt;

    public static void register(Context context) {
        Intent state = context.getApplicationContext().registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (state != null) {
            update(state);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        update(intent);
    }

    private static void update(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        level = scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        if (plugged && !charging) {
            pluggedAt = System.currentTimeMillis();
        }
        charging = plugged;
    }

    /** How long the device has been charging, in ms; 0 when it does not charge. */
    public static long getChargingTime() {
        return charging ? System.currentTimeMillis() - pluggedAt : 0;
    }

    public static int getLevel() {
        return level;
    }

    public static float getTemperature() {
        return temperature;
    }

    public static boolean isCharging() {
        return charging;
    }
}
