/*
 * Stand-in for the Vungle SDK: the init callback. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();
    void onError(Throwable throwable);
    void onAutoCacheAdAvailable(String placementId);
}
