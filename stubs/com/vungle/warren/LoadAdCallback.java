/*
 * Stand-in for the Vungle SDK: the load callback. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);
    void onError(String placementId, Throwable cause);
}
