/*
 * Stand-in for the Mintegral SDK: a campaign. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mintegral.msdk.out;

public class Campaign {
    private final String appName;

    public Campaign(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
