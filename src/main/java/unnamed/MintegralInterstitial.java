/*
 * Adapts a Mintegral interstitial handler to AdInstance with the Mintegral interstitial flag. show
 * calls the handler and reports true whenever a handler exists, without checking whether an ad is
 * loaded; release does nothing.
 */
package unnamed;

import com.mintegral.msdk.out.MTGInterstitialHandler;

public class MintegralInterstitial extends AdInstance<MTGInterstitialHandler> {
    @Override
    public Object getAdObject() {
        return getHandler();
    }

    public MintegralInterstitial(MTGInterstitialHandler handler) {
        adObject = handler;
        flags = AdFlags.MINTEGRAL_INTERSTITIAL;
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
        return adObject;
    }

    @Override
    public void release() {

    }
}
