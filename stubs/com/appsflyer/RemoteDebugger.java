/*
 * Stand-in for the AppsFlyer SDK's remote-debug sink: the instance, a line with its
 * level, an error. It keeps nothing.
 */
package com.appsflyer;

public class RemoteDebugger {

    private static final RemoteDebugger instance = new RemoteDebugger();

    public static RemoteDebugger getInstance() {
        return instance;
    }

    public void log(String level, String message) {
    }

    public void logError(Throwable throwable) {
    }
}
