/*
 * Callback pair that reports either a loaded ad or an ad error.
 */
package unnamed;

public interface AdEventListener {
    void onAdLoaded(com.tornerio.ad.AdBase ad);
    void onAdError(com.tornerio.ad.AdError error);
}
