package com.appsflyer;

public class AFVersionDeclaration {
    private static String version;

    public static void init() {
        version = "!SDK-VERSION-STRING!:com.appsflyer:af-android-sdk:4.8.9";
    }
}
