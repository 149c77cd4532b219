/*
 * Stand-in for the MoPub SDK: a native ad renderer. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
