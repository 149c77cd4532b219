/*
 * Stand-in for the MoPub SDK: an error code. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_FAILURE
}
