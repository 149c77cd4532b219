/*
 * Fetches Mintegral ads for an AdRequest. handleCached loads a native ad, and handleAsync chooses
 * between an interstitial and an interstitial video by the policy's isVideoEnabled flag. Each path
 * wraps its SDK handler in a holder and reports back through the inherited members: on load
 * success it assigns the holder to wrapper and calls complete(), and on load error it calls
 * failWith(). Show, click and close callbacks map to attach(), unregister() and pause(). isReady()
 * gates every load on connectivity and on the platform level.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.valneria.desktop.StringDecoder;
import com.skrr.ness.request.base.AdRequest;
import com.skrr.ness.request.base.WaitingActivity;
import com.calleto.android.Logger;

import java.util.HashMap;
import java.util.List;

public class AdLoadTask extends AdRequest {

    /**
     * The settings supply the ad unit id and the policy read by each load path.
     */
    public AdLoadTask(AdSettings config) {
        this.config = config;
    }

    @Override
    protected void release() {

    }

    /**
     * Logs, reports and returns false when there is no network or the device runs API level 26;
     * otherwise loading may proceed.
     */
    @Override
    protected boolean isReady() {

        if (!ConnectivityChecker.isConnected()) {
            Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.report(null);
            return false;
        }

        // The test is an exact match, so API levels 25 and 27 pass it.
        if (26 == Build.VERSION.SDK_INT) {
            Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.report(null);
            return false;

        }

        return true;
    }


    @Override
    protected void handleCached() {

        // The native properties are derived from the ad unit id and paired with the host context.
        final MtgNativeHandler handler = new MtgNativeHandler(MtgNativeHandler.getNativeProperties(config.getAdUnitId()), host.getContext());

        final MintegralAdInstance nativeAd = new MintegralAdInstance(handler);

        handler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                // Only the first campaign is kept, so the callback must deliver at least one;
                // get(0) on an empty list throws IndexOutOfBoundsException.
                nativeAd.campaign = list.get(0);
                // The holder is published through wrapper before complete() runs, so the loaded ad
                // is in place when completion is signalled.
                wrapper = nativeAd;
                complete();
            }

            @Override
            public void onAdLoadError(String s) {
                failWith(s);
            }

            @Override
            public void onAdClick(Campaign campaign) {
                // A click replaces the stored campaign with the clicked one before unregister() is
                // called.
                nativeAd.campaign = campaign;
                unregister();
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onLoggingImpression(int i) {

            }

        });

        // The listener is registered before load() starts, so no result callback can arrive
        // unhandled.
        handler.load();

    }

    @Override
    protected void handleAsync() {

        // A set video flag takes the plain interstitial path in getTimeout(); a cleared flag takes
        // the video path in loadVideo().
        if (config.getPolicy().isVideoEnabled()) {
            getTimeout();
        } else {
            loadVideo();
        }
    }

    private void getTimeout() {

        final HashMap<String, Object> properties = new HashMap<>();
        // The handler properties carry only the ad unit id, under a single key.
        properties.put(StringDecoder.decode(""), config.getAdUnitId());


        final MTGInterstitialHandler handler = new MTGInterstitialHandler(host.getContext(), properties);

        final MintegralInterstitial interstitial = new MintegralInterstitial(handler);

        handler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess() {
                wrapper = interstitial;
                complete();
            }

            @Override
            public void onInterstitialLoadFail(String msg) {
                failWith(msg);
            }

            // A successful show calls attach(), a close calls pause() and a click calls
            // unregister(), matching the native and video paths.
            @Override
            public void onInterstitialShowSuccess() {
                attach();
            }

            @Override
            public void onInterstitialShowFail(String msg) {

            }

            @Override
            public void onInterstitialClosed() {
                pause();
            }

            @Override
            public void onInterstitialAdClick() {
                unregister();
            }

        });

        // preload() starts the fetch; its outcome arrives through onInterstitialLoadSuccess or
        // onInterstitialLoadFail.
        handler.preload();

    }

    private void loadVideo() {

        // State is reset on the calling thread before the load is posted to the main thread.
        resetState();

        // The Activity is captured before posting and may be null, which the posted code checks.
        final Activity activity = WaitingActivity.getInstance();

        // 视频广告需要 Activity，在主线程中加载
        mainHandler.post(new Runnable() {

            @Override
            public void run() {

                Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + host.getAppId(), StringDecoder.decode("") + activity);

                // With no Activity, the error is reported (only when logging is enabled) and the
                // request fails without creating a handler.
                if (activity == null) {
                    if (Logger.isEnabled()) {
                        reportError(StringDecoder.decode(""), config.getPolicy());
                    }
                    failWith(StringDecoder.decode(""));
                    return;
                }

                // The video handler is bound to the captured Activity rather than to the host
                // context.
                final MTGInterstitialVideoHandler handler = new MTGInterstitialVideoHandler(activity, config.getAdUnitId());

                final VideoAdHolder videoAd = new VideoAdHolder(handler);

                handler.setInterstitialVideoListener(new InterstitialVideoListener() {
                    // This early load signal is ignored; only onVideoLoadSuccess completes the
                    // request, so completion waits for the video itself.
                    @Override
                    public void onLoadSuccess(String s) {

                    }

                    @Override
                    public void onVideoLoadSuccess(String s) {
                        wrapper = videoAd;
                        complete();
                    }

                    @Override
                    public void onVideoLoadFail(String s) {
                        failWith(s);
                    }

                    @Override
                    public void onAdShow() {
                        attach();
                    }

                    @Override
                    public void onShowFail(String s) {

                    }

                    @Override
                    public void onVideoAdClicked(String s) {
                        unregister();
                    }

                    @Override
                    public void onVideoComplete(String s) {

                    }

                    @Override
                    public void onEndcardShow(String s) {

                    }

                    // Every close pauses, whatever the boolean argument says.
                    @Override
                    public void onAdClose(boolean b) {
                        pause();
                    }

                });


                handler.load();
            }
        });
    }

    @Override
    protected void handleFallback() {

    }

}
