package com.airbnb.lottie.model;

/**
 * The scene state: c() is whether the device charges.
 */
public class b {

    private static final b instance = new b();

    public static b a() {
        return instance;
    }

    public boolean c() {
        return com.airbnb.lottie.j.isCharging();
    }
}
