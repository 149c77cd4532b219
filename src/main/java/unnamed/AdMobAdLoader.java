/*
 * Loads one ad through the Google Mobile Ads SDK and reports the outcome to the base request
 * class. The constructor decides once whether regular or publisher requests are used, and builds
 * one shared listener. That listener turns SDK callbacks into base-class calls: complete,
 * failWith, attach, pause and unregister. Each load method posts its work to mainHandler, creates
 * the SDK object and stores it in a field so that onAdLoaded can wrap it. The wrapper field is
 * always set before complete() is called. Rewarded video uses its own listener and a plain
 * request.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.valneria.desktop.StringDecoder;
import com.calleto.android.DebugSettings;
import com.calleto.android.Logger;

/**
 * Loads AdMob ads, either as regular or as publisher (DoubleClick) ads.
 *
 * Supported AdMob components
 * - Banner ad
 * - Native ad
 * - Interstitial ad
 * - Rewarded video ad
 */
public class AdMobAdLoader extends com.skrr.ness.request.base.AdRequest {
    /**
     * Reads the remote ad options once; usePublisherAds turns on only when those options are
     * non-null and ask for it. The listener built here is shared by the banner, native and
     * interstitial loads.
     */
    public AdMobAdLoader (AdSettings config) {
        super();

        this.config = config;
        com.bumptech.glide.request.AdConfigOptions remoteConfig = com.facebook.internal.AdManager.getAdOptions();

        // Nothing shown ever sets the flag back to false, so the choice holds for this loader's
        // whole life.
        if (remoteConfig != null && remoteConfig.usePublisher) this.usePublisherAds = true;

        Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + usePublisherAds);

        // Load methods pass this instance to the SDK before calling loadAd, so the load callbacks
        // below reach the base class.
        adListener = new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app unregisters the request only when the auto-attach flag is set;
                // otherwise nothing happens.
                if (AdMobAdLoader.this.config.getFlags().isAutoAttach())
                    AdMobAdLoader.super.unregister();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdMobAdLoader.super.pause();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The SDK error code is appended to the failure message.
                AdMobAdLoader.super.failWith(StringDecoder.decode("") + i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                // Open-blocked or close-on-open wins over auto-attach; with none of the three
                // flags set, opening has no effect here.
                if (AdMobAdLoader.this.config.getFlags().isOpenBlocked() || AdMobAdLoader.this.config.getFlags().isCloseOnOpen())
                    AdMobAdLoader.super.unregister();
                else if (AdMobAdLoader.this.config.getFlags().isAutoAttach())
                    AdMobAdLoader.super.attach();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Flags are compared by reference with the AdFlags constants. For any other flags
                // this callback sets no wrapper and does not complete; native loads complete from
                // the listeners in handleCached instead.
                if (config.getFlags() == AdFlags.BANNER) {
                    // The wrapper type must match the view loadBanner created, which holds because
                    // usePublisherAds does not change between load and callback.
                    if (usePublisherAds)
                        wrapper = new PublisherAdViewWrapper(publisherBanner);
                    else
                        wrapper = new AdViewWrapper(AdMobAdLoader.this.adView);

                    // The wrapper is assigned first so that the base class can see it when
                    // complete runs.
                    AdMobAdLoader.super.complete();
                } else {
                    if (config.getFlags() == AdFlags.INTERSTITIAL) {

                        if (usePublisherAds)
                            wrapper = new InterstitialAdWrapper(AdMobAdLoader.this.publisherInterstitial);
                        else
                            wrapper = new InterstitialWrapper(AdMobAdLoader.this.interstitialAd);

                        AdMobAdLoader.super.complete();
                    }
                }
            }
        };
    }

    /**
     * Set only in the constructor; it selects between publisher and regular SDK classes in every
     * load method except handleFallback.
     */
    private boolean usePublisherAds;
    private AdListener adListener;

    //all supported AdMob components
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * The publisher fields are filled only when usePublisherAds is true, and the regular fields
     * only when it is false.
     */
    private PublisherAdView publisherBanner;
    private PublisherInterstitialAd publisherInterstitial;

    /**
     * Both checks must pass: being offline is checked first, then DebugSettings.enabled. Either
     * failure reports to AdLogger and returns false before any load starts.
     */
    @Override
    protected boolean isReady() {
        if (!ConnectivityChecker.isConnected()) {
            Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLogger.report(null);

            return false;
        }

        if (!DebugSettings.enabled) {
            if (Logger.isEnabled())
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + host.getName(), StringDecoder.decode(""));

            AdLogger.report(null);

            return false;
        }

        return true;
    }

    /**
     * Views are created inside a Runnable on mainHandler, so this method returns before loading
     * begins and the result arrives later through adListener.
     */
    @Override
    protected void loadBanner() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (usePublisherAds) {
                    AdSizeHolder sizeConfig = host.getAdSize();
                    AdSize defaultSize = AdSize.BANNER;

                    // The size falls back to AdSize.BANNER unless the host supplies a holder whose
                    // size is non-null; a null holder and a holder with a null size behave the
                    // same.
                    if (sizeConfig != null && sizeConfig.size != null) defaultSize = sizeConfig.size;

                    publisherBanner = new PublisherAdView(host.getContext());
                    publisherBanner.setAdSizes(defaultSize);
                    publisherBanner.setAdUnitId(config.getAdUnitId());
                    publisherBanner.setAdListener(adListener);

                    PublisherAdRequest request = new PublisherAdRequest.Builder().build();

                    publisherBanner.loadAd(request);
                } else {
                    AdSizeHolder sizeConfig = host.getAdSize();
                    AdSize defaultSize = AdSize.BANNER;

                    if (sizeConfig != null && sizeConfig.size != null) defaultSize = sizeConfig.size;

                    AdView adView = new AdView(host.getContext());
                    adView.setAdSize(defaultSize);
                    adView.setAdUnitId(config.getAdUnitId());

                    // The field is stored before loading starts, because onAdLoaded reads it to
                    // build the AdViewWrapper.
                    AdMobAdLoader.this.adView = adView;
                    adView.setAdListener(adListener);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Start loading the ad in the background.
                    adView.loadAd(adRequest);
                }
            }
        });
    }

    /**
     * Builds a native loader that accepts either an app-install ad or a content ad. Whichever one
     * arrives sets the wrapper and completes; load failures reach adListener.onAdFailedToLoad.
     */
    @Override
    protected void handleCached() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdLoader loader = new AdLoader.Builder(host.getContext(), config.getAdUnitId())
                        .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                                wrapper = new NativeAppInstallWrapper(nativeAppInstallAd);
                                AdMobAdLoader.super.complete();
                            }
                        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            @Override
                            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                                wrapper = new NativeContentWrapper(nativeContentAd);
                                AdMobAdLoader.super.complete();
                            }
                        }).withAdListener(adListener).build();

                // The loader itself is the same in both modes; only the request class follows
                // usePublisherAds.
                if (usePublisherAds)
                    loader.loadAd(new PublisherAdRequest.Builder().build());
                else
                    loader.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Loads an interstitial, whose later onAdLoaded callback builds the wrapper from the field
     * stored here.
     */
    @Override
    protected void handleAsync() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (usePublisherAds) {
                    AdMobAdLoader.this.publisherInterstitial = new PublisherInterstitialAd(host.getContext());
                    publisherInterstitial.setAdUnitId(config.getAdUnitId());
                    publisherInterstitial.setAdListener(adListener);

                    publisherInterstitial.loadAd(new PublisherAdRequest.Builder().build());
                } else {
                    InterstitialAd interstitialAd = new InterstitialAd(host.getContext());

                    interstitialAd.setAdUnitId(config.getAdUnitId());

                    AdMobAdLoader.this.interstitialAd = interstitialAd;

                    interstitialAd.setAdListener(adListener);

                    AdRequest adRequest = new AdRequest.Builder().build();

                    // Only the regular load is guarded: anything it throws becomes failWith with
                    // the exception message instead of escaping the posted Runnable.
                    try {
                        interstitialAd.loadAd(adRequest);
                    } catch (Throwable t) {
                        AdMobAdLoader.super.failWith(StringDecoder.decode("") + t.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Loads a rewarded video ad, which needs an Activity context; any other context fails the
     * request at once without touching the SDK.
     */
    @Override
    protected void handleFallback() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = host.getContext() instanceof Activity
                        ? (Activity) host.getContext()
                        : null;

                if (activity == null) {
                    if (Logger.isEnabled())
                        Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + host.getName(), StringDecoder.decode(""));

                    AdMobAdLoader.super.failWith(StringDecoder.decode(""));
                    return;
                }

                final RewardedVideoAd rewardedAd =  MobileAds.getRewardedVideoAdInstance(host.getContext());

                // This listener ignores the config flags: opening always attaches, closing always
                // pauses, and leaving the app always unregisters.
                rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        // The wrapper keeps the final local rewardedAd, so it refers to the same
                        // instance whose load just finished.
                        wrapper = new RewardedVideoAdWrapper(rewardedAd);
                        AdMobAdLoader.super.complete();
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        AdMobAdLoader.super.attach();
                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        AdMobAdLoader.super.pause();
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        AdMobAdLoader.super.setRewarded(false);
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                        AdMobAdLoader.super.unregister();
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {
                        AdMobAdLoader.super.failWith(StringDecoder.decode("") + i);
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                    }
                });

                // A plain AdRequest is used here even when usePublisherAds is true.
                AdRequest adRequest = new AdRequest.Builder().build();

                rewardedAd.loadAd(config.getAdUnitId(), adRequest);
            }
        });
    }
}
