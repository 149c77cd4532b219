package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.request.target.LifeAdLayout;
import com.skrr.ness.R;

import defpackage.NativeAdView;

public class AdBannerHolder extends AdListenerBase implements com.bumptech.glide.load.resource.nIzXD, LifeAdLayout.TOIUN {
    private static final String KEY_PREFIX = com.valneria.desktop.StringDecoder.decode("");
    private com.facebook.internal.oQSyD adItem;
    private ViewGroup container;
    private ViewGroup parent;
    private com.bumptech.glide.load.resource.yLysn callback;
    private TimedEntry currentAd;
    private int animationResId;
    private View.OnClickListener closeListener;

    private AdBannerHolder(com.facebook.internal.oQSyD ad, ViewGroup parent, com.bumptech.glide.load.resource.yLysn callback,
                           int aniResId) {
        this.adItem = ad;
        this.parent = parent;
        this.animationResId = aniResId;
        LifeAdLayout layout = new LifeAdLayout(parent.getContext(), this);
        this.parent.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.container = layout;
        this.callback = callback;
        com.facebook.internal.TOIUN.TOIUN().TOIUN(adItem.ZRkqg_2, this);
    }

    public static AdBannerHolder create(com.facebook.internal.oQSyD ad, ViewGroup parent, com.bumptech.glide.load.resource.yLysn callback,
                                        int aniResId) {
        return new AdBannerHolder(ad, parent, callback, aniResId);
    }

    @Override
    public String getKey() {
        return buildKey(parent);
    }

    @Override
    public void onAdFinish(boolean isFirst, QueryBuilder adRequest, TimedEntry entry) {
        showAd(entry);
    }

    @Override
    public void onAdClick(QueryBuilder adRequest, TimedEntry ad) {
        // 当AdView被点击时，关闭自己
        clear();

        if (adItem.iNtcH) {
            com.facebook.internal.TOIUN.TOIUN().nIzXD(adItem.ZRkqg_2);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    public void clear() {
        if (null != currentAd) {
            currentAd.notifyEnd();
            currentAd = null;
        }
        try {
            container.removeAllViews();
        } catch (Exception e) {
        }
    }

    private void showAd(TimedEntry ad) {
        if (null == ad) {
            return;
        }
        try {
            container.removeAllViews();
        } catch (Exception e) {
        }
        Context context = container.getContext();
        try {
            if (animationResId > 0) {
                Animation in = AnimationUtils.loadAnimation(context, animationResId);
                container.startAnimation(in);
            }
        } catch (Exception e) {
        }
        ViewGroup adContainer = (ViewGroup) LayoutInflater.from(context).inflate((adItem.cROIG ? AdHelper.getBigParentLayout(context, adItem) : AdHelper.getSmallParentLayout(context, adItem)), container, false);
        container.addView(adContainer);
        if (null == closeListener) {
            closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clear();
                }
            };
        }
        if (ad.getSource().getFlags().isBanner()) {
            if (null != adContainer.findViewById(R.id.native_parent)) {
                adContainer.findViewById(R.id.native_parent).setVisibility(View.GONE);
            }
            if (null != adContainer.findViewById(R.id.banner_parent)) {
                adContainer.findViewById(R.id.banner_parent).setVisibility(View.VISIBLE);
            }
            if (null != adContainer.findViewById(R.id.banner_close)) {
                adContainer.findViewById(R.id.banner_close)
                        .setOnClickListener(closeListener);
            }
            ViewGroup mediaContainer =
                    (ViewGroup) adContainer.findViewById(R.id.banner_container);
            if (null != mediaContainer) {
                NativeAdView adView =
                        (NativeAdView) LayoutInflater.from(context).inflate((adItem.cROIG ? AdHelper.getBigLayout(context, adItem) : AdHelper.getSmallLayout(context, adItem)), mediaContainer, false);
                adView.bind(ad, 0, mediaContainer, adItem.pwTdK, adItem.kIHEM);
            }
        } else {
            if (null != adContainer.findViewById(R.id.banner_parent)) {
                adContainer.findViewById(R.id.banner_parent).setVisibility(View.GONE);
            }
            if (null != adContainer.findViewById(R.id.native_parent)) {
                adContainer.findViewById(R.id.native_parent).setVisibility(View.VISIBLE);
            }
            View closeView =
                    adContainer.findViewById(R.id.native_close);
            if (null != closeView) {
                closeView.setOnClickListener(closeListener);
            }
            ViewGroup mediaContainer =
                    (ViewGroup) adContainer.findViewById(R.id.native_container);
            if (null != mediaContainer) {
                NativeAdView adView =
                        (NativeAdView) LayoutInflater.from(context).inflate((adItem.cROIG ? AdHelper.getBigLayout(context, adItem) : AdHelper.getSmallLayout(context, adItem)), mediaContainer, false);
                adView.bind(ad, 0, mediaContainer, adItem.pwTdK, adItem.kIHEM);
                View adClose =
                        mediaContainer.findViewById(R.id.ad_close);
                if (null != adClose) {
                    adClose.setOnClickListener(closeListener);
                }
            }
        }
        currentAd = ad;
    }

    @Override
    public void yLysn() {
        clear();
        callback.TOIUN(buildKey(parent));
        com.facebook.internal.TOIUN.TOIUN().yLysn(adItem.ZRkqg_2, this);
    }

    public static String buildKey(ViewGroup parent) {
        return KEY_PREFIX + parent.getClass().getName() + com.valneria.desktop.StringDecoder.decode("")
                + Integer.toHexString(parent.hashCode());
    }
}
