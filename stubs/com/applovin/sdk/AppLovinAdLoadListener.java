/*
 * Stand-in for the AppLovin SDK: how an ad load ends.
 */
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
