/*
 * Static entry points over the AdManager singleton for setup, consent, slot lookup by integer id,
 * loading, and inline, fullscreen and rewarded display. Loading a slot registers a loader callback
 * whose query gets sizes, a layout resource and view ids, chosen by the slot's big flag. Inline
 * and rewarded ads are kept in the registry of the hosting Activity's ActivityAdManager. That
 * registry is keyed by parent view and slot id for inline ads, and by slot id for rewarded ads, so
 * a repeat call reuses the stored entry instead of adding another. Fullscreen ads come from
 * AdManager's cached TimedEntry and either show themselves or are shown through an AdDialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinAdSize;
import com.bumptech.glide.load.engine.ActivityAdManager;
import com.bumptech.glide.load.engine.ActivityAdManagers;
import com.bumptech.glide.load.resource.RegistryEntry;
import com.bumptech.glide.request.InlineAd;
import com.facebook.internal.AdManager;
import com.facebook.internal.AdSlotConfig;
import com.skrr.ness.R;
import com.valneria.desktop.StringDecoder;
import com.calleto.android.AppInfoUtils;

public class AdHelper {
    public static final String DEFAULT_NAME = StringDecoder.decode("");

    /**
     * 初始化广告
     *
     * @param context     上下文
     * @param application 应用的 Application
     */
    public static void init(Context context, Application application) {
        AdManager.getInstance().init(context, application);
    }

    public static void setConsent(boolean yesnou) {
        AdManager.getInstance().setConsent(yesnou);
    }


    /**
     * Returns false for an unknown slot id; otherwise it delegates to loadAd, so each call
     * re-registers the loader callback and starts a load, and the answer is whatever that load
     * reports.
     */
    public static boolean isAdAvailable(int adsId) {
        AdSlotConfig AdConfig = getAdConfig(adsId);
        if (AdConfig != null) {
            return loadAd(AdConfig);
        }
        return false;
    }

    public static AdSlotConfig getAdConfig(int adsId) {
        return AdManager.getInstance().getSlotConfig(adsId);
    }

    public static String getSessionId() {
        return AdManager.getInstance().getSessionId();
    }


    /**
     * 加载广告到缓存中
     *
     * @param adCfg 广告配置信息
     */
    public static boolean loadAd(final AdSlotConfig adCfg) {
        // A disabled slot returns before setupLoader, so no loader callback is registered and no
        // load is started.
        if (!adCfg.isEnabled())
            return false;
        // initModule fills the whole query and installs the processor; updateModule only puts the
        // current adCfg on the query, leaving sizes, layouts and the processor untouched.
        AdManager.getInstance().setupLoader(adCfg.id, adCfg.type, new ModuleInitializer() {
            @Override
            public void initModule(SlotAdLoader loader) {
                loader.updateConfig(new ConfigUpdater() {
                    @Override
                    public void updateConfig(QueryBuilder qb) {
                        qb.setAdConfig(adCfg);
                        // The slot fields go to setters with different names: reloadOnClose to
                        // setRefreshInterval, reloadOnShow to setTitle, keepLoaded to
                        // setDescription and retries to setPageSize.
                        qb.setRefreshInterval(adCfg.reloadOnClose);
                        qb.setTitle(adCfg.reloadOnShow);
                        qb.setDescription(adCfg.keepLoaded);
                        qb.setPageSize(adCfg.retries);

                        // Big slots get a medium rectangle, a 250 height and MREC, and their
                        // layout also binds banner_image through setFlushInterval. Small slots get
                        // a smart banner, a 50 height and BANNER, and do not bind banner_image.
                        if (adCfg.big) {
                            // a big box ad
                            qb.setAdSize(new AdSizeHolder(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE));
                            qb.setHeight(new ResultHandler(com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250));
                            qb.setAppConfig(new AppConfig.Builder(getBigLayout(AdManager.getAppContext(), adCfg))
                                    .setTimeout(R.id.icon)
                                    .setFlushInterval(R.id.banner_image)
                                    .setMaxRetries(R.id.Summary)
                                    .setRetryDelay(R.id.tips)
                                    .setBatchSize(R.id.right_enter)
                                    .build());

                            qb.setImageOwner(new ImageOwner(AppLovinAdSize.MREC));
                        } else {
                            qb.setAdSize(new AdSizeHolder(com.google.android.gms.ads.AdSize.SMART_BANNER));
                            qb.setHeight(new ResultHandler(com.facebook.ads.AdSize.BANNER_HEIGHT_50));
                            qb.setAppConfig(new AppConfig.Builder(getSmallLayout(AdManager.getAppContext(), adCfg))
                                    .setTimeout(R.id.icon)
                                    .setMaxRetries(R.id.Summary)
                                    .setRetryDelay(R.id.tips)
                                    .setBatchSize(R.id.right_enter)
                                    .build());
                            qb.setImageOwner(new ImageOwner(AppLovinAdSize.BANNER));
                        }

                        // The processor is built after every query setter has run, so it is
                        // created from the fully populated query and the same adCfg.
                        qb.setRequestHolder(RequestHolder.create(adCfg));
                        //回调
                        loader.setProcessor(TrackerChainBuilder.build(qb, adCfg, AdManager.getInstance().context));
                    }
                });
            }

            @Override
            public void updateModule(SlotAdLoader loader) {
                loader.updateConfig(new ConfigUpdater() {
                    @Override
                    public void updateConfig(QueryBuilder qb) {
                        qb.setAdConfig(adCfg);
                    }
                });
            }
        });

        // The method's result is AdManager's load result for this slot id, not a sign that the
        // loader was set up.
        return AdManager.getInstance().load(adCfg.id);
    }

    /**
     * The four layout resolvers share one rule: a non-empty layout name is looked up through
     * AppInfoUtils.getResourceId, and a result of zero or below falls back to a bundled default.
     * For example, an empty containerLayout leaves result at 0, which returns
     * ad_default_big_parent_layout.
     */
    public static int getBigParentLayout(Context context, AdSlotConfig adCfg) {
        int result = 0;
        if (!TextUtils.isEmpty(adCfg.containerLayout))
            result = AppInfoUtils.getResourceId(context, adCfg.containerLayout, 11);
        return result <= 0 ? R.layout.ad_default_big_parent_layout : result;
    }


    public static int getBigLayout(Context context, AdSlotConfig adCfg) {
        int result = 0;
        if (!TextUtils.isEmpty(adCfg.adLayout))
            result = AppInfoUtils.getResourceId(context, adCfg.adLayout, 11);
        return result <= 0 ? R.layout.ad_default_big_layout : result;
    }

    public static int getSmallParentLayout(Context context, AdSlotConfig adCfg) {
        int result = 0;
        if (!TextUtils.isEmpty(adCfg.containerLayout))
            result = AppInfoUtils.getResourceId(context, adCfg.containerLayout, 11);
        return result <= 0 ? R.layout.ad_default_small_parent_layout : result;
    }


    public static int getSmallLayout(Context context, AdSlotConfig adCfg) {
        int result = 0;
        if (!TextUtils.isEmpty(adCfg.adLayout))
            result = AppInfoUtils.getResourceId(context, adCfg.adLayout, 11);
        return result <= 0 ? R.layout.ad_default_small_layout : result;
    }


    /**
     * 加载广告并显示在parent的index位置下面
     *
     * @param adCfg 广告位 id
     * @param p     显示在的父布局中
     * @param index 显示的位置
     * @return 总是返回 false
     */
    public static boolean showAd(final int adCfg, final ViewGroup p, final int index) {
        // The parent's own context decides the path: a direct Activity uses the InlineAd route,
        // and anything else goes to the one-level ContextWrapper route.
        if(p.getContext() instanceof Activity)
            return showAdInActivity(adCfg, p, index);
        return showAdInWrapper(adCfg, p, index);
    }

    public static boolean showAdInActivity(final int adCfg, final ViewGroup p, final int index) {
        // A missing config returns false before any registry work. A found config has reloadOnShow
        // cleared on the object that getAdConfig returned.
        final AdSlotConfig adCfg2 = getAdConfig(adCfg);
        if(adCfg2 != null)
            adCfg2.reloadOnShow = false;
        else
            return false;

        RegistryEntry result;

        ActivityAdManager requestManager1 = ActivityAdManagers.getInstance().get(p.getContext());
        // When an InlineAd is already stored for this parent and slot, it is handed AdManager's ad
        // for the slot, fetched with false. Otherwise a new InlineAd for the parent and index is
        // added, and the method returns false either way.
        result = requestManager1.getRegistry().get(com.bumptech.glide.request.InlineAd.keyOf(p, adCfg));

        if (result != null && result instanceof InlineAd) {
            ((InlineAd) result).show(AdManager.getInstance().getAd(adCfg, false));
        } else
            requestManager1.getRegistry().add(com.bumptech.glide.request.InlineAd.create(adCfg2, p, index));
        return false;
    }

    public static boolean showAdInWrapper(final int adCfg, final ViewGroup p, int index) {
        final AdSlotConfig adCfg2 = getAdConfig(adCfg);
        if (adCfg2 == null)
            return false;

        // 只取一层 ContextWrapper 的 base context
        Context context = p.getContext();
        // Only one wrapper level is unwrapped. A non-wrapper context, or a wrapper whose base is
        // not an Activity (for example a doubly wrapped Activity), returns false with nothing
        // shown.
        if (!(context instanceof ContextWrapper)) return false;
        context = ((ContextWrapper) context).getBaseContext();

        if(!(context instanceof Activity)) return false;

        ActivityAdManager requestManager = ActivityAdManagers.getInstance().get(context);
        RegistryEntry result = requestManager.getRegistry().get(com.bumptech.glide.request.InlineAd.keyOf(p, adCfg));

        // Both branches start a load through isAdAvailable. A new AdBannerHolder is created and
        // added to the registry only when none is stored under this parent and slot key.
        if (result != null && result instanceof AdBannerHolder)
            isAdAvailable(adCfg2.id);
        else {
            isAdAvailable(adCfg2.id);
            AdBannerHolder bannerHolder = AdBannerHolder.create(adCfg2, p, requestManager.getRegistry(), index);
            requestManager.getRegistry().add(bannerHolder);
        }
        return false;
    }


    /**
     * 显示全屏广告
     *
     * @param adsId    广告位 id
     * @param activity 当前 Activity
     * @return true 表示已经显示了一个广告
     */
    public static boolean showFullscreenAd(int adsId, Activity activity) {
        // Without a cached entry the result is false. adCfg can be null here and is passed to
        // showDialog unchanged.
        TimedEntry var = AdManager.getInstance().getCachedAd(adsId);
        AdSlotConfig adCfg = getAdConfig(adsId);
        if (var != null) {
            return showDialog(var, activity, adCfg);
        }
        return false;
    }

    public static boolean showDialog(TimedEntry var, Context context, AdSlotConfig adCfg) {
        // An entry with no ad instance yields false. A standalone ad shows itself and its own
        // result is returned. Any other ad is placed in an AdDialog and counts as shown.
        if (var.getAdInstance() == null)
            return false;
        if (var.getAdInstance().flags.isStandalone())
            return var.getAdInstance().show();
        AdDialog oi = new AdDialog(context);
        oi.setup(var, adCfg);
        oi.show();
        return true;
    }


    /**
     * Readiness requires, in order, a config, an enabled slot, a registered loader and a listener
     * on it. The final answer is that listener's isAllowed.
     */
    public static boolean isAdReady(int adsId) {
        AdSlotConfig AdConfig = getAdConfig(adsId);
        if (AdConfig == null)
            return false;
        if (!AdConfig.isEnabled())
            return false;
        SlotAdLoader item = AdManager.getInstance().getLoader(adsId);
        if (item != null) {
            ChainedProcessor proc = item.getListener();
            if (proc != null)
                return proc.isAllowed();
        }
        return false;
    }


    /**
     * 显示激励视频
     *
     * @param adsId    the adsId
     * @param activity the activity
     * @return false 没有广告需要显示
     */
    public static boolean showRewardedAd(int adsId, Activity activity) {
        AdSlotConfig aa = getAdConfig(adsId);
        // The session id is fetched before the config check, so it is read even when the slot is
        // unknown.
        String seqId = getSessionId();
        if (aa != null)
            return showRewardedAd(aa, activity, seqId);
        return false;
    }


    public static boolean showRewardedAd(AdSlotConfig adCfg1, Activity act, String seqId) {
        // The checks run in order (enabled slot, non-null activity, existing ActivityAdManager),
        // and each one returns false without touching the registry.
        if (!adCfg1.isEnabled())
            return false;

        if (act == null)
            return false;


        ActivityAdManager requestManager = ActivityAdManagers.getInstance()
                .get(act);

        if (requestManager == null) {
            return false;
        }

        // A RewardedAdAdapter stored under this slot id is reused through load(adCfg1). Otherwise
        // a new adapter is registered first and then loaded, so later calls find it.
        RegistryEntry result = requestManager.getRegistry().get(RewardedAdAdapter.keyFor(adCfg1.id));

        // 复用已存在的请求
        if (result != null && result instanceof RewardedAdAdapter) {
            return ((RewardedAdAdapter) result).load(adCfg1);
        }

        RewardedAdAdapter remoteRequest = RewardedAdAdapter.create(adCfg1,
                act, seqId);
        requestManager.getRegistry().add(remoteRequest);
        return remoteRequest.load(adCfg1);
    }

    /**
     * 显示激励视频
     *
     * @param adsId    the adsId
     * @param activity the activity
     * @param listener 监听视频动作
     * @return false 没有广告需要显示
     */
    public static boolean showRewardedAd(int adsId, Activity activity, RewardListener listener) {
        // -1 is passed as lid when the caller has no display parameter.
        return showRewardedAd(adsId, -1, activity, listener);
    }


    /**
     * 显示激励视频
     *
     * @param adsId    the adsId
     * @param activity the activity
     * @param lid      展示参数，默认 -1
     * @param listener 监听视频动作
     * @return false 没有广告需要显示
     */
    public static boolean showRewardedAd(int adsId, int lid, Activity activity, RewardListener listener) {

        if (activity == null)
            return false;


        ActivityAdManager requestManager = ActivityAdManagers.getInstance()
                .get(activity);

        if (requestManager == null) {
            return false;
        }

        // Unlike the config-based overload, this path checks the activity and its manager before
        // it looks up and checks the slot config.
        AdSlotConfig adCfg1 = getAdConfig(adsId);
        if (adCfg1 == null || !adCfg1.isEnabled())
            return false;

        String seqId = getSessionId();

        // The listener is set on the adapter, reused or new, before chainAndCheck(lid) runs, and
        // that call's result is returned.
        RegistryEntry result = requestManager.getRegistry().get(RewardedAdAdapter.keyFor(adsId));
        // 复用已存在的请求
        if (result != null && result instanceof RewardedAdAdapter) {
            RewardedAdAdapter var = (RewardedAdAdapter) result;
            var.setRewardListener(listener);
            return var.chainAndCheck(lid);
        }

        RewardedAdAdapter remoteRequest = RewardedAdAdapter.create(adCfg1,
                activity, seqId);
        requestManager.getRegistry().add(remoteRequest);
        remoteRequest.setRewardListener(listener);
        return remoteRequest.chainAndCheck(lid);
    }

    public static boolean hasCachedAd(int adsId, boolean isConsumed) {
        // The answer depends only on whether AdManager.getAd returns an entry for the given
        // isConsumed flag. isAdCached fixes that flag to true.
        return AdManager.getInstance().getAd(adsId, isConsumed) != null;
    }


    public static boolean isAdCached(int adsId) {
        return hasCachedAd(adsId, true);
    }

    public static TimedEntry getAdState(int adsId) {
        return AdManager.getInstance().getCachedAd(adsId);
    }

    public static void destroyAd(int adId) {
        // The slot's loader is reset in AdManager; no registry entries held by an Activity are
        // touched.
        AdManager.getInstance().resetLoader(adId);
    }


    public static void addListener(int adId, @NonNull AdListener al) {
        AdManager.getInstance().addListener(adId, al);
    }


    public static void removeListener(int adId, @NonNull AdListener al) {
        AdManager.getInstance().removeListener(adId, al);
    }

    public static com.bumptech.glide.request.AdConfigOptions getConfigOptions() {
        return AdManager.getAdOptions();
    }

}
