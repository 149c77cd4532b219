/*
 * Stand-in for the MoPub SDK: a native error code. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL, NATIVE_RENDERER_CONFIGURATION_ERROR
}
