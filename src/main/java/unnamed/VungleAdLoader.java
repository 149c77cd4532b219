/*
 * An AdRequest that loads the Vungle placement named by the config's ad unit id. handleAsync sets
 * up the play callbacks. If the SDK is not initialised, it initialises it with an app id read
 * through ConfigLoader and calls itself again on success; otherwise it loads the placement. The
 * first of the auto-cache or load callbacks to answer stores the ad in wrapper and calls complete,
 * or fails the request. isReady stops the load while the device is offline.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import com.valneria.desktop.StringDecoder;
import com.skrr.ness.request.base.AdRequest;
import com.calleto.android.ConfigLoader;
import com.calleto.android.Logger;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Vungle 广告加载器
 */
public class VungleAdLoader extends AdRequest   {

    /**
     * The first success or load error sets this, and nothing here clears it, so later Vungle
     * callbacks on the same instance are ignored.
     */
    private boolean callbackFired = false;

    public VungleAdLoader(AdSettings setting){
        this.config = setting;
    }


    @Override
    protected boolean isReady() {
        // When offline, the method logs a warning, reports null to AdLogger and declines to load.
        if(!ConnectivityChecker.isConnected()){
            Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.report(null);
            return false;
        }
        return true;
    }

    @Override
    protected void handleAsync() {
        final VungleAd ad = new VungleAd(config.getAdUnitId());
        // Playback start calls attach, and playback end calls pause. An end after a call-to-action
        // click calls unregister first. Playback errors are ignored.
        ad.callback = new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                attach();
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAC) {
                if(isCTAC){
                    unregister();
                }

                pause();
            }

            @Override
            public void onError(String id, Throwable cause) {

            }
        };

        if(!Vungle.isInitialized()){
            // Without an app id the request fails at once and Vungle.init is not called.
            if(TextUtils.isEmpty(getAppId(host.getContext()))){
                failWith(StringDecoder.decode(""));
                return;
            }

            Vungle.init(getAppId(host.getContext()), host.getContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + Vungle.getValidPlacements());
                    // now initialised: loads the configured placement
                    handleAsync();
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + throwable);
                    // An init failure fails the request with the throwable's message. No retry is
                    // made here.
                    failWith(throwable.getMessage());
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + placementId);

                    if(callbackFired) return;

                    // another placement's cache is no answer: the configured one loads on init success
                    if(placementId.equals(config.getAdUnitId())){
                        callbackFired = true;

                        wrapper = ad;

                        complete();
                    }
                }
            });
            return;
        }

        // This path is reached only when the SDK is already initialised. Success and error share
        // the callbackFired guard, so only one outcome is reported.
        final LoadAdCallback callback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + id);

                if(callbackFired) return;

                callbackFired = true;

                wrapper = ad;

                complete();
            }

            @Override
            public void onError(String id, Throwable cause) {
                if(callbackFired) return;

                callbackFired = true;

                failWith(cause.getMessage());
            }
        };

        Vungle.loadAd(config.getAdUnitId(), callback);
    }

    public String getAppId(Context context){
        // The config is reread on each call, so handleAsync loads it twice before init.
        JSONObject config = ConfigLoader.loadConfig(context);
        return config.optString(StringDecoder.decode(""));
    }

    @Override
    protected void handleFallback() {

    }


    @Override
    protected void handleCached() {

    }

    @Override
    protected void release() {

    }

}
