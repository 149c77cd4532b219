package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinAdSize;
import com.bumptech.glide.load.engine.EoOzI;
import com.bumptech.glide.load.engine.pwTdK;
import com.bumptech.glide.load.resource.nIzXD;
import com.bumptech.glide.request.hzbqh;
import com.facebook.internal.TOIUN;
import com.facebook.internal.oQSyD;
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
        TOIUN.TOIUN().TOIUN(context, application);
    }

    public static void setConsent(boolean yesnou) {
        TOIUN.TOIUN().TOIUN(yesnou);
    }


    public static boolean isAdAvailable(int adsId) {
        oQSyD AdConfig = getAdConfig(adsId);
        if (AdConfig != null) {
            return loadAd(AdConfig);
        }
        return false;
    }

    public static oQSyD getAdConfig(int adsId) {
        return TOIUN.TOIUN().TOIUN(adsId);
    }

    public static String getSessionId() {
        return TOIUN.TOIUN().nIzXD();
    }


    /**
     * 加载广告到缓存中
     *
     * @param adCfg 广告配置信息
     */
    public static boolean loadAd(final oQSyD adCfg) {
        if (!adCfg.TOIUN())
            return false;
        TOIUN.TOIUN().TOIUN(adCfg.ZRkqg_2, adCfg.TOIUN_3, new ModuleInitializer() {
            @Override
            public void initModule(AdLoader2 aal) {
                aal.updateConfig(new ConfigUpdater() {
                    @Override
                    public void updateConfig(QueryBuilder qb) {
                        qb.setAdConfig(adCfg);
                        qb.setRefreshInterval(adCfg.hzbqh);
                        qb.setTitle(adCfg.ABBBx);
                        qb.setDescription(adCfg.KFxRS);
                        qb.setPageSize(adCfg.zjkQc);

                        if (adCfg.cROIG) {
                            // a big box ad
                            qb.setAdSize(new AdSizeHolder(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE));
                            qb.setHeight(new ResultHandler(com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250));
                            qb.setAppConfig(new AppConfig.Builder(getBigLayout(TOIUN.yLysn(), adCfg))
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
                            qb.setAppConfig(new AppConfig.Builder(getSmallLayout(TOIUN.yLysn(), adCfg))
                                    .setTimeout(R.id.icon)
                                    .setMaxRetries(R.id.Summary)
                                    .setRetryDelay(R.id.tips)
                                    .setBatchSize(R.id.right_enter)
                                    .build());
                            qb.setImageOwner(new ImageOwner(AppLovinAdSize.BANNER));
                        }

                        qb.setRequestHolder(RequestHolder.create(adCfg));
                        //回调
                        aal.setProcessor(TrackerChainBuilder.build(qb, adCfg, TOIUN.TOIUN().nIzXD_3));
                    }
                });
            }

            @Override
            public void updateModule(AdLoader2 aal) {
                aal.updateConfig(new ConfigUpdater() {
                    @Override
                    public void updateConfig(QueryBuilder qb) {
                        qb.setAdConfig(adCfg);
                    }
                });
            }
        });

        return TOIUN.TOIUN().nIzXD(adCfg.ZRkqg_2);
    }

    public static int getBigParentLayout(Context context, oQSyD adCfg) {
        int result = 0;
        if (!TextUtils.isEmpty(adCfg.aEgyi))
            result = AppInfoUtils.getResourceId(context, adCfg.aEgyi, 11);
        return result <= 0 ? R.layout.ad_default_big_parent_layout : result;
    }


    public static int getBigLayout(Context context, oQSyD adCfg) {
        int result = 0;
        if (!TextUtils.isEmpty(adCfg.BAUkW))
            result = AppInfoUtils.getResourceId(context, adCfg.BAUkW, 11);
        return result <= 0 ? R.layout.ad_default_big_layout : result;
    }

    public static int getSmallParentLayout(Context context, oQSyD adCfg) {
        int result = 0;
        if (!TextUtils.isEmpty(adCfg.aEgyi))
            result = AppInfoUtils.getResourceId(context, adCfg.aEgyi, 11);
        return result <= 0 ? R.layout.ad_default_small_parent_layout : result;
    }


    public static int getSmallLayout(Context context, oQSyD adCfg) {
        int result = 0;
        if (!TextUtils.isEmpty(adCfg.BAUkW))
            result = AppInfoUtils.getResourceId(context, adCfg.BAUkW, 11);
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
        if(p.getContext() instanceof Activity)
            return showAdInActivity(adCfg, p, index);
        return showAdInWrapper(adCfg, p, index);
    }

    public static boolean showAdInActivity(final int adCfg, final ViewGroup p, final int index) {
        final oQSyD adCfg2 = getAdConfig(adCfg);
        if(adCfg2 != null)
            adCfg2.ABBBx = false;
        else
            return false;

        nIzXD result;

        EoOzI requestManager1 = pwTdK.TOIUN().TOIUN(p.getContext());
        result = requestManager1.TOIUN().yLysn(com.bumptech.glide.request.hzbqh.TOIUN(p, adCfg));

        if (result != null && result instanceof hzbqh) {
            ((hzbqh) result).TOIUN(TOIUN.TOIUN().yLysn(adCfg, false));
        } else
            requestManager1.TOIUN().TOIUN(com.bumptech.glide.request.hzbqh.TOIUN(adCfg2, p, index));
        return false;
    }

    public static boolean showAdInWrapper(final int adCfg, final ViewGroup p, int index) {
        final oQSyD adCfg2 = getAdConfig(adCfg);
        if (adCfg2 == null)
            return false;

        // 只取一层 ContextWrapper 的 base context
        Context context = p.getContext();
        if (!(context instanceof ContextWrapper)) return false;
        context = ((ContextWrapper) context).getBaseContext();

        if(!(context instanceof Activity)) return false;

        EoOzI requestManager = pwTdK.TOIUN().TOIUN(context);
        nIzXD result = requestManager.TOIUN().yLysn(com.bumptech.glide.request.hzbqh.TOIUN(p, adCfg));

        if (result != null && result instanceof AdBannerHolder)
            isAdAvailable(adCfg2.ZRkqg_2);
        else {
            isAdAvailable(adCfg2.ZRkqg_2);
            AdBannerHolder bannerHolder = AdBannerHolder.create(adCfg2, p, requestManager.TOIUN(), index);
            requestManager.TOIUN().TOIUN(bannerHolder);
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
        TimedEntry var = TOIUN.TOIUN().KFxRS(adsId);
        oQSyD adCfg = getAdConfig(adsId);
        if (var != null) {
            return showDialog(var, activity, adCfg);
        }
        return false;
    }

    public static boolean showDialog(TimedEntry var, Context context, oQSyD adCfg) {
        if (var.getAdInstance() == null)
            return false;
        if (var.getAdInstance().flags.isStandalone())
            return var.getAdInstance().show();
        AdDialog oi = new AdDialog(context);
        oi.setup(var, adCfg);
        oi.show();
        return true;
    }


    public static boolean isAdReady(int adsId) {
        oQSyD AdConfig = getAdConfig(adsId);
        if (AdConfig == null)
            return false;
        if (!AdConfig.TOIUN())
            return false;
        AdLoader2 item = TOIUN.TOIUN().yLysn(adsId);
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
        oQSyD aa = getAdConfig(adsId);
        String seqId = getSessionId();
        if (aa != null)
            return showRewardedAd(aa, activity, seqId);
        return false;
    }


    public static boolean showRewardedAd(oQSyD adCfg1, Activity act, String seqId) {
        if (!adCfg1.TOIUN())
            return false;

        if (act == null)
            return false;


        EoOzI requestManager = pwTdK.TOIUN()
                .TOIUN(act);

        if (requestManager == null) {
            return false;
        }

        nIzXD result = requestManager.TOIUN().yLysn(RewardedAdAdapter.keyFor(adCfg1.ZRkqg_2));

        // 复用已存在的请求
        if (result != null && result instanceof RewardedAdAdapter) {
            return ((RewardedAdAdapter) result).load(adCfg1);
        }

        RewardedAdAdapter remoteRequest = RewardedAdAdapter.create(adCfg1,
                act, seqId);
        requestManager.TOIUN().TOIUN(remoteRequest);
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


        EoOzI requestManager = pwTdK.TOIUN()
                .TOIUN(activity);

        if (requestManager == null) {
            return false;
        }

        oQSyD adCfg1 = getAdConfig(adsId);
        if (adCfg1 == null || !adCfg1.TOIUN())
            return false;

        String seqId = getSessionId();

        nIzXD result = requestManager.TOIUN().yLysn(RewardedAdAdapter.keyFor(adsId));
        // 复用已存在的请求
        if (result != null && result instanceof RewardedAdAdapter) {
            RewardedAdAdapter var = (RewardedAdAdapter) result;
            var.setRewardListener(listener);
            return var.chainAndCheck(lid);
        }

        RewardedAdAdapter remoteRequest = RewardedAdAdapter.create(adCfg1,
                activity, seqId);
        requestManager.TOIUN().TOIUN(remoteRequest);
        remoteRequest.setRewardListener(listener);
        return remoteRequest.chainAndCheck(lid);
    }

    public static boolean hasCachedAd(int adsId, boolean isConsumed) {
        return TOIUN.TOIUN().yLysn(adsId, isConsumed) != null;
    }


    public static boolean isAdCached(int adsId) {
        return hasCachedAd(adsId, true);
    }

    public static TimedEntry getAdState(int adsId) {
        return TOIUN.TOIUN().KFxRS(adsId);
    }

    public static void destroyAd(int adId) {
        TOIUN.TOIUN().ReydM(adId);
    }


    public static void addListener(int adId, @NonNull AdListener al) {
        TOIUN.TOIUN().TOIUN(adId, al);
    }


    public static void removeListener(int adId, @NonNull AdListener al) {
        TOIUN.TOIUN().yLysn(adId, al);
    }

    public static com.bumptech.glide.request.TOIUN getConfigOptions() {
        return TOIUN.KFxRS();
    }

}
