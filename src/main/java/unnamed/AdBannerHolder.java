/*
 * Shows ads for one ad slot inside a parent view group. The constructor adds a full-size
 * LifeAdLayout to the parent as the container and registers this holder with the AdManager
 * singleton for the slot id. When a load finishes, showAd clears the container, optionally plays
 * an entry animation, inflates a big or small wrapper layout and fills either its banner section
 * or its native section, depending on the ad source's flags. A click or any close view calls
 * clear. Detaching the layout is the end of the holder's life: it clears, removes its key from the
 * registry callback and unregisters from the AdManager.
 */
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

public class AdBannerHolder extends AdListenerBase implements com.bumptech.glide.load.resource.RegistryEntry, LifeAdLayout.DetachListener {
    /**
     * Joined with the parent's class name and hash in buildKey to form the registry key.
     */
    private static final String KEY_PREFIX = com.valneria.desktop.StringDecoder.decode("");
    private com.facebook.internal.AdSlotConfig adItem;
    private ViewGroup container;
    private ViewGroup parent;
    private com.bumptech.glide.load.resource.EntryRegistry callback;
    /**
     * Set only at the end of showAd and reset by clear, so clear calls notifyEnd at most once for
     * the ad it holds.
     */
    private TimedEntry currentAd;
    /**
     * Animation resource played on the container each time an ad is shown; zero or a negative
     * value turns the animation off.
     */
    private int animationResId;
    /**
     * Created on the first showAd and then reused for every close view.
     */
    private View.OnClickListener closeListener;

    /**
     * Private, so construction goes through create. Both side effects (a view added to the parent
     * and a listener registered) are undone only in onDetached.
     */
    private AdBannerHolder(com.facebook.internal.AdSlotConfig ad, ViewGroup parent, com.bumptech.glide.load.resource.EntryRegistry callback,
                           int aniResId) {
        this.adItem = ad;
        this.parent = parent;
        this.animationResId = aniResId;
        // The layout reports its detach back through onDetached, which is the only place the
        // AdManager registration is removed.
        LifeAdLayout layout = new LifeAdLayout(parent.getContext(), this);
        this.parent.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.container = layout;
        this.callback = callback;
        com.facebook.internal.AdManager.getInstance().addListener(adItem.id, this);
    }

    /**
     * Each call adds another full-size layout to the parent and registers another listener for the
     * same slot id.
     */
    public static AdBannerHolder create(com.facebook.internal.AdSlotConfig ad, ViewGroup parent, com.bumptech.glide.load.resource.EntryRegistry callback,
                                        int aniResId) {
        return new AdBannerHolder(ad, parent, callback, aniResId);
    }

    /**
     * The key depends only on the parent, so holders built on the same parent share one key.
     */
    @Override
    public String getKey() {
        return buildKey(parent);
    }

    /**
     * isFirst and adRequest are ignored; a null entry is dropped inside showAd.
     */
    @Override
    public void onAdFinish(boolean isFirst, QueryBuilder adRequest, TimedEntry entry) {
        showAd(entry);
    }

    /**
     * A reload happens only when the slot config asks for it. Its result comes back through
     * onAdFinish on this holder while it is still registered.
     */
    @Override
    public void onAdClick(QueryBuilder adRequest, TimedEntry ad) {
        // 当AdView被点击时，关闭自己
        clear();

        if (adItem.reloadOnClick) {
            com.facebook.internal.AdManager.getInstance().load(adItem.id);
        }
    }

    /**
     * The lifecycle hooks do nothing; cleanup happens only through onDetached.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Can be called more than once: the second call finds currentAd null. Exceptions from
     * removeAllViews are swallowed, so close clicks never throw.
     */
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

    /**
     * Older views are removed first, so the container only ever holds one wrapper layout. The big
     * flag on the slot picks both the wrapper layout and the inner ad layout.
     */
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
            // A failing animation resource only skips the animation; the ad is still shown.
            if (animationResId > 0) {
                Animation in = AnimationUtils.loadAnimation(context, animationResId);
                container.startAnimation(in);
            }
        } catch (Exception e) {
        }
        // Inflated with attachToRoot false so that the container's layout params apply, then added
        // explicitly on the next line.
        ViewGroup adContainer = (ViewGroup) LayoutInflater.from(context).inflate((adItem.big ? AdHelper.getBigParentLayout(context, adItem) : AdHelper.getSmallParentLayout(context, adItem)), container, false);
        container.addView(adContainer);
        if (null == closeListener) {
            closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clear();
                }
            };
        }
        // Each id lookup is null-checked, so a wrapper layout may leave out any of these views and
        // the ad still shows.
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
                // The inflated view is not added here. It is handed to bind together with the
                // media container, the slot's layout id and its media width.
                NativeAdView adView =
                        (NativeAdView) LayoutInflater.from(context).inflate((adItem.big ? AdHelper.getBigLayout(context, adItem) : AdHelper.getSmallLayout(context, adItem)), mediaContainer, false);
                adView.bind(ad, 0, mediaContainer, adItem.layoutId, adItem.mediaWidth);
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
                        (NativeAdView) LayoutInflater.from(context).inflate((adItem.big ? AdHelper.getBigLayout(context, adItem) : AdHelper.getSmallLayout(context, adItem)), mediaContainer, false);
                adView.bind(ad, 0, mediaContainer, adItem.layoutId, adItem.mediaWidth);
                // In the native path, a close view inside the media container is looked up after
                // bind has run.
                View adClose =
                        mediaContainer.findViewById(R.id.ad_close);
                if (null != adClose) {
                    adClose.setOnClickListener(closeListener);
                }
            }
        }
        // Recorded last, so a clear triggered while the views are being built does not notify this
        // ad.
        currentAd = ad;
    }

    /**
     * Clears first so the current ad is ended, then drops the registry key, then stops receiving
     * load events for the slot.
     */
    @Override
    public void onDetached() {
        clear();
        callback.remove(buildKey(parent));
        com.facebook.internal.AdManager.getInstance().removeListener(adItem.id, this);
    }

    /**
     * Key is the prefix, the parent's class name, a separator and the parent's hash in hex. For
     * example, two FrameLayouts differ only by the hex hash, and one parent always yields the same
     * key.
     */
    public static String buildKey(ViewGroup parent) {
        return KEY_PREFIX + parent.getClass().getName() + com.valneria.desktop.StringDecoder.decode("")
                + Integer.toHexString(parent.hashCode());
    }
}
