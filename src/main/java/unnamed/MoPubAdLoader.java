/*
 * Loads MoPub ads in four formats (banner, native, interstitial and rewarded video) by overriding
 * the AdRequest hooks, with isReady gating every load on connectivity. Each path builds the SDK
 * object, attaches a listener and starts loading. On success the listener stores a wrapper in the
 * inherited wrapper field and calls complete(). On failure it calls failWith() with the SDK error
 * code's text. Later SDK events are mapped onto attach(), unregister() and pause(). Banner and
 * interstitial creation and the native request are posted to mainHandler, while the rewarded path
 * runs on the caller's thread.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;
import android.support.annotation.NonNull;
import android.view.View;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.valneria.desktop.StringDecoder;
import com.skrr.ness.request.base.AdRequest;
import com.skrr.ness.request.base.WaitingActivity;
import com.calleto.android.Logger;

import java.util.EnumSet;
import java.util.Set;

// MoPub loader
public class MoPubAdLoader extends AdRequest {

    /**
     * Stores the settings whose getAdUnitId() supplies the MoPub ad unit to every load path below.
     */
    public MoPubAdLoader(AdSettings config) {
        this.config = config;
    }

    /**
     * Returns false without loading when ConnectivityChecker reports no connection, after logging
     * a warning and calling AdLogger.report with null; otherwise it returns true.
     */
    @Override protected boolean isReady() {
        if (!ConnectivityChecker.isConnected()) {
            Logger.logWarn(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            );
            AdLogger.report(null);
            return false;
        }
        return true;
    }

    @Override protected void loadBanner() {
        // The MoPubView is created and loaded inside a Runnable posted to mainHandler, so this
        // method returns before the banner exists.
        mainHandler.post(new Runnable() {
            @Override public void run() {
                final MoPubView banner = new MoPubView(host.getContext());
                banner.setAdUnitId(config.getAdUnitId());
                banner.setBannerAdListener(new MoPubView.BannerAdListener() {
                    @Override public void onBannerLoaded(MoPubView view) {
                        // The wrapper is assigned before complete() runs, so it already holds the
                        // loaded banner at that point.
                        wrapper = new BannerAd(banner);
                        MoPubAdLoader.super.complete();
                    }

                    @Override public void onBannerFailed(MoPubView view, MoPubErrorCode code) {
                        // The MoPubErrorCode's toString() text becomes the failure reason passed
                        // to the base class.
                        MoPubAdLoader.super.failWith(code.toString());
                    }

                    // Clicks map onto unregister() and expansion onto attach(), while collapse is
                    // ignored.
                    @Override public void onBannerClicked(MoPubView view) {
                        MoPubAdLoader.super.unregister();
                    }

                    @Override public void onBannerExpanded(MoPubView view) {
                        MoPubAdLoader.super.attach();
                    }

                    @Override public void onBannerCollapsed(MoPubView view) { /* empty */ }
                });
                banner.loadAd();
            }
        });
    }

    /**
     * Native path: keywords, renderer, assets and location all come from the host's AdOptions, and
     * each stays null when options is null.
     */
    @Override protected void handleCached() {
        String keywords = null;
        MoPubAdRenderer renderer = null;
        AdOptions options = host.getAdOptions();
        if (options != null) {
            keywords = options.keywords;
            renderer = options.renderer;
        }
        // send log info
        if (renderer == null) {
            Logger.logWarn(
                StringDecoder.decode(""),
                StringDecoder.decode("") + host.getName(),
                StringDecoder.decode("")
            );
            // A renderer is required: without one the request fails at once and no MoPubNative is
            // created.
            super.failWith(StringDecoder.decode(""));
            return;
        }
        EnumSet<RequestParameters.NativeAdAsset> assets = null;
        if (options != null && options.assets != null) {
            assets = options.assets;
        }
        // The six default assets are used only when options or its asset set is null; a set
        // provided through options is used as it is.
        if (assets == null) {
            assets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING
            );
        }
        Location location = null;
        if (options != null) {
            location = options.location;
        }
        // create native ad loader
        final MoPubNative nativeLoader = new MoPubNative(
            host.getContext(),
            config.getAdUnitId(),
            new MoPubNative.MoPubNativeNetworkListener() {
                // Whichever of onNativeLoad or onNativeFail arrives first sets this flag and is
                // reported; any later callback returns immediately, so complete() and failWith()
                // are never both called by this listener.
                private boolean loaded = false;

                @Override public void onNativeLoad(NativeAd ad) {
                    if (loaded) {
                        return;
                    }
                    loaded = true;
                    // set event listener
                    ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                        // Impressions and clicks on the loaded native ad map onto attach() and
                        // unregister().
                        @Override public void onImpression(View view) {
                            MoPubAdLoader.super.attach();
                        }

                        @Override public void onClick(View view) {
                            MoPubAdLoader.super.unregister();
                        }
                    });
                    // complete requesting
                    MoPubAdLoader.this.wrapper = new NativeAdWrapper(ad);
                    MoPubAdLoader.super.complete();
                }

                @Override public void onNativeFail(NativeErrorCode code) {
                    if (loaded) {
                        return;
                    }
                    loaded = true;
                    MoPubAdLoader.super.failWith(code.toString());
                }
            }
        );
        // The renderer is registered on the calling thread before the request is posted, so it is
        // in place before makeRequest runs.
        nativeLoader.registerAdRenderer(renderer);
        // create ad request
        final RequestParameters requestParameters = new RequestParameters.Builder()
            .keywords(keywords)
            .location(location)
            .desiredAssets(assets)
            .build();
        // Unlike the banner path, only makeRequest is posted to mainHandler; MoPubNative and
        // RequestParameters are built on the calling thread.
        mainHandler.post(new Runnable() {
            @Override public void run() {
                // send request
                nativeLoader.makeRequest(requestParameters);
            }
        });
    }

    /**
     * Interstitial path: resetState() runs first, then the Activity is taken from
     * WaitingActivity.getInstance(); a null Activity fails the request before any MoPub object is
     * created.
     */
    @Override protected void handleAsync() {
        resetState();
        final Activity activity = WaitingActivity.getInstance();
        // check activity
        if (activity == null) {
            // The warning is logged only when Logger.isEnabled(), but the failure is reported
            // either way.
            if (Logger.isEnabled()) {
                Logger.logWarn(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + host.getName(),
                    StringDecoder.decode("")
                );
            }
            super.failWith(StringDecoder.decode(""));
            return;
        }
        mainHandler.post(new Runnable() {
            @Override public void run() {
                final MoPubInterstitial interstitial = new MoPubInterstitial(
                    activity,
                    config.getAdUnitId()
                );
                interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override public void onInterstitialLoaded(MoPubInterstitial loaded) {
                        // Wraps the interstitial captured from the enclosing scope rather than the
                        // callback's parameter.
                        wrapper = new MoPubInterstitialWrapper(interstitial);
                        MoPubAdLoader.super.complete();
                    }

                    @Override public void onInterstitialFailed(MoPubInterstitial interstitial,
                                                               MoPubErrorCode code) {
                        MoPubAdLoader.super.failWith(code.toString());
                    }

                    // Shown, clicked and dismissed events map onto attach(), unregister() and
                    // pause() respectively.
                    @Override public void onInterstitialShown(MoPubInterstitial interstitial) {
                        MoPubAdLoader.super.attach();
                    }

                    @Override public void onInterstitialClicked(MoPubInterstitial interstitial) {
                        MoPubAdLoader.super.unregister();
                    }

                    @Override public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        MoPubAdLoader.super.pause();
                    }
                });
                interstitial.load();
            }
        });
    }

    /**
     * Rewarded path: the host's context must be an Activity; any other context type fails the
     * request before MoPub is called.
     */
    @Override protected void handleFallback() {
        Activity activity = null;
        if (host.getContext() instanceof Activity) {
            activity = (Activity) host.getContext();
        }
        // check activity
        if (activity == null) {
            Logger.logWarn(
                StringDecoder.decode(""),
                StringDecoder.decode("") + host.getName(),
                StringDecoder.decode("")
            );
            super.failWith(StringDecoder.decode(""));
            return;
        }
        // create and start
        MoPub.onCreate(activity);
        // The listener is registered through a static setter on MoPubRewardedVideos rather than on
        // an ad instance.
        MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
            private boolean loaded = false;

            // Only the first load outcome counts; the adUnitId argument is not checked, and the
            // wrapper is built from config's ad unit ID.
            @Override public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                if (loaded) {
                    return;
                }
                loaded = true;
                wrapper = new RewardedAdWrapper(config.getAdUnitId());
                MoPubAdLoader.super.complete();
            }

            @Override public void onRewardedVideoLoadFailure(@NonNull String adUnitId,
                                                             @NonNull MoPubErrorCode code) {
                if (loaded) {
                    return;
                }
                loaded = true;
                MoPubAdLoader.super.failWith(code.toString());
            }

            // Start, click and close map onto attach(), unregister() and pause(), while playback
            // errors are ignored.
            @Override public void onRewardedVideoStarted(@NonNull String adUnitId) {
                MoPubAdLoader.super.attach();
            }

            @Override public void onRewardedVideoPlaybackError(@NonNull String adUnitId,
                                                               @NonNull MoPubErrorCode code) {
                /* empty */
            }

            @Override public void onRewardedVideoClicked(@NonNull String adUnitId) {
                MoPubAdLoader.super.unregister();
            }

            @Override public void onRewardedVideoClosed(@NonNull String adUnitId) {
                MoPubAdLoader.super.pause();
            }

            @Override public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds,
                                                           @NonNull MoPubReward reward) {
                MoPubAdLoader.super.setRewarded(false);
            }
        });
        // Starts loading for config's ad unit; the result arrives only through the listener set
        // above.
        MoPubRewardedVideos.loadRewardedVideo(config.getAdUnitId());
    }
}
