package unnamed;

import com.mintegral.msdk.out.MTGInterstitialHandler;

public class MintegralInterstitial extends AdInstance<MTGInterstitialHandler> {
    @Override
    public Object getWrappedAd() {
        return getHandler();
    }

    public MintegralInterstitial(MTGInterstitialHandler handler) {
        ad = handler;
        adType = AdType.MINTEGRAL_INTERSTITIAL;
    }

    @Override
    public boolean show() {
        MTGInterstitialHandler handler = getHandler();
        if (handler != null) {
            handler.show();
            return true;
        }
        return false;
    }

    public MTGInterstitialHandler getHandler() {
        return ad;
    }

    @Override
    public void release() {

    }
}
