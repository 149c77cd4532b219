/*
 * Stand-in for the Vungle SDK: the play callback. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);
    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);
    void onError(String placementId, Throwable cause);
}
