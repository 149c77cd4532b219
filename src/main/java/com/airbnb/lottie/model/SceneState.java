package com.airbnb.lottie.model;

/**
 * The scene state: isCharging() is whether the device charges.
 */
public class SceneState {

    private static final SceneState instance = new SceneState();

    public static SceneState getInstance() {
        return instance;
    }

    public boolean isCharging() {
        return com.airbnb.lottie.BatteryReceiver.isCharging();
    }
}
