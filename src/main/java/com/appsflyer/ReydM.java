package com.appsflyer;

public class ReydM {
    private static String TOIUN;

    public static void TOIUN() {
        TOIUN = "!SDK-VERSION-STRING!:com.appsflyer:af-android-sdk:4.8.9";
    }
}
