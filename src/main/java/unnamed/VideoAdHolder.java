/*
 * Holds a Mintegral interstitial-video handler flagged MINTEGRAL_INTERSTITIAL. show() calls the
 * handler's show() and always returns true.
 */
package unnamed;

/**
 * Wraps a Mintegral interstitial video for the cache.
 */
public class VideoAdHolder extends AdInstance<com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler> {

    public VideoAdHolder(com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler ad) {
        adObject = ad;
        flags = AdFlags.MINTEGRAL_INTERSTITIAL;
    }

    @Override
    public boolean show() {
        adObject.show();
        return true;
    }
}
