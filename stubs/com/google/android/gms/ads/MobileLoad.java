/*
 * Stand-in for Google Mobile Ads (AdMob): how a stand-in ad load answers: on the main looper, loaded unless its ad unit is "fail". No network: a load answers on the main looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class MobileLoad {
    public static void answer(String adUnitId, Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post("fail".equals(adUnitId) ? failed : loaded);
    }
}
