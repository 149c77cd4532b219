/*
 * Stand-in for the AppsFlyer SDK's remote-debug sink, under the obfuscated names the code calls:
 * TOIUN() the instance, yLysn(level, message) a line, TOIUN(throwable) an error. It keeps nothing.
 */
package com.appsflyer;

public class aAEtS {

    private static final aAEtS instance = new aAEtS();

    public static aAEtS TOIUN() {
        return instance;
    }

    public void yLysn(String level, String message) {
    }

    public void TOIUN(Throwable throwable) {
    }
}
