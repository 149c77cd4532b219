/*
 * A LinearLayout, inflated from XML, that shows one ad from any of several networks.
 * onFinishInflate looks up the child views and sets maxHeight. bind then picks a network-specific
 * binder from the ad's AdFlags and passes it the parent; every binder receives this view when it
 * is constructed. The first time the window becomes visible, the bound entry is told through
 * notifyStart. computeLayoutParams scales images for the binders, and a lazily created loading
 * dialog can be shown and hidden.
 */
package defpackage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mopub.mobileads.MoPubView;
import com.skrr.ness.R;
import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

import unnamed.AdFlags;
import unnamed.AdInstance;
import unnamed.AppLovinAdInstance;
import unnamed.MintegralAdInstance;
import unnamed.NativeAdInfo;
import unnamed.TimedEntry;

public class NativeAdView extends LinearLayout {

    public static final String TAG = StringDecoder.decode("");

    public View root;

    public ImageView icon;

    protected MediaView mediaView;

    public TextView summaryText;

    public TextView tipsText;

    public TextView rightEnterText;

    public View bannerParent;

    public ImageView bannerImage;

    public ViewGroup choiceParent;

    /**
     * The entry bound last; its notifyStart runs when the view first becomes visible.
     */
    public TimedEntry adItem;

    /**
     * Set after the first visible window, so notifyStart fires at most once per view, even across
     * later binds.
     */
    public boolean shown;

    public ImageView fbIcon;

    /**
     * One binder per ad family, each built when the view is constructed and given this view.
     */
    private FacebookAdBinder fbBinder = new FacebookAdBinder(NativeAdView.this);

    private AdMobBinder admobBinder = new AdMobBinder(NativeAdView.this);

    private MoPubBinder mopubBinder = new MoPubBinder(NativeAdView.this);

    private AppLovinBinder applovinBinder = new AppLovinBinder(NativeAdView.this);

    private MintegralBinder mintegralBinder = new MintegralBinder(NativeAdView.this);

    private NativeAdBinder nativeAdBinder = new NativeAdBinder(NativeAdView.this);

    public com.google.android.gms.ads.formats.MediaView admobMediaView;

    public NativeAppInstallAdView admobInstallAdView;

    public NativeContentAdView contentAdView;

    /**
     * A third of the screen height in pixels, set in onFinishInflate and zero until then;
     * computeLayoutParams caps image height at this value.
     */
    public int maxHeight;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Casts the parent straight to ViewGroup, whereas detachFromParent returns early when the
     * parent is null or not a ViewGroup.
     */
    public static void removeViewFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only the first change to VISIBLE counts; if no entry is bound yet, shown is still set,
        // so a later bind gets no notifyStart.
        if (shown || visibility != VISIBLE) {
            return;
        }
        if (adItem != null) {
            adItem.notifyStart();
        }
        shown = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        root = this;
        // A child id missing from the inflated layout leaves its field null; showAppIcon and the
        // banner code check for that.
        icon = findViewById(R.id.icon);
        fbIcon = findViewById(R.id.fb_icon);
        summaryText = findViewById(R.id.Summary);
        tipsText = findViewById(R.id.tips);
        rightEnterText = findViewById(R.id.right_enter);
        choiceParent = findViewById(R.id.choice_parent);
        bannerParent = findViewById(R.id.banner_parent);
        bannerImage = findViewById(R.id.banner_image);
        mediaView = findViewById(R.id.ad_media_view);
        admobMediaView = (com.google.android.gms.ads.formats.MediaView) findViewById(R.id.ad_admob_media_view);
        maxHeight = getResources().getDisplayMetrics().heightPixels / 3;
    }


    /**
     * Passes iconOk as true.
     */
    public void bind(TimedEntry adItem, int adid, ViewGroup parent, int layoutId, int mediaViewWidth) {
        bind(adItem, adid, parent, layoutId, true, mediaViewWidth);
    }

    public void bind(TimedEntry adItem, int adid, ViewGroup parent, int layoutId, boolean iconOk, int mediaViewWidth) {
        bindAd(adItem, adid, parent, layoutId, iconOk, mediaViewWidth);
    }

    private void bindAd(TimedEntry adItem, int adid, ViewGroup parent, int layoutId, boolean iconOk, int mediaViewWidth) {
        // A null entry or ad instance leaves the view unchanged.
        if (adItem == null) return;
        AdInstance adInstance = adItem.getAdInstance();
        if (adInstance == null) return;
        AdFlags adFlags = adInstance.flags;
        Object adObj = adInstance.adObject;
        // Stored before binding so that the visibility notification refers to this entry.
        this.adItem = adItem;
        // Detached first so the view can be added to the new parent, since ViewGroup.addView
        // throws while the child still has a parent.
        removeViewFromParent(this);
        //bind view according to ad type
        if (adFlags.isFbNative()) {
            fbBinder.bind((NativeAd) adObj, parent, adid, iconOk, layoutId);
        } else if (adFlags.isFbNativeBanner()) {
            fbBinder.bind((NativeBannerAd) adObj, parent, iconOk, layoutId);
            fbBinder.finishBind();
        } else if (adFlags.isFbBanner()) {
            fbBinder.bind((AdView) adObj, parent);
        } else if (adFlags.isAdmobBanner()) {
            if (adObj instanceof com.google.android.gms.ads.AdView) {
                admobBinder.bind((com.google.android.gms.ads.AdView) adObj, parent);
            } else if (adObj instanceof PublisherAdView) {
                admobBinder.bind((PublisherAdView) adObj, parent);
            }
        } else if (adFlags.isAdmobNative()) {
            // Any native AdMob object that is not an install ad is treated as a content ad; both
            // kinds show the app icon afterwards.
            if (adObj instanceof NativeAppInstallAd) {
                admobBinder.bind((NativeAppInstallAd) adObj, adid, parent, mediaViewWidth);
                showAppIcon();
            } else {
                admobBinder.bind((NativeContentAd) adObj, adid, parent, mediaViewWidth);
                showAppIcon();
            }
        } else if (adFlags.isMopubBanner()) {
            mopubBinder.bind((MoPubView) adObj, parent);
        } else if (adFlags.isMopubNative()) {
            mopubBinder.bind((com.mopub.nativeads.NativeAd) adObj, parent);
            showAppIcon();
        } else if (adFlags.isApplovinBanner()) {
            applovinBinder.bind((AppLovinAdView) adObj, parent);
        } else if (adFlags.isApplovinNative()) {
            applovinBinder.bind((AppLovinNativeAd) adObj, parent, (AppLovinAdInstance) adInstance);
        } else if (adFlags.isMintegral()) {
            mintegralBinder.bind((MtgNativeHandler) adObj, parent, 1, (MintegralAdInstance) adInstance);
        } else if (adFlags.isNativeInfo()) {
            nativeAdBinder.bind((NativeAdInfo) adObj, parent);
        }
    }

    /**
     * Hides fbIcon and shows icon; either may be absent from the layout.
     */
    public void showAppIcon() {
        if (fbIcon != null) {
            fbIcon.setVisibility(View.GONE);
        }
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }
    }


    public boolean isVisible(View view) {
        return view != null && view.getVisibility() == VISIBLE;
    }

    /**
     * Scales a w by h image to fit ivWidth, caps the height at maxHeight and narrows the width to
     * keep the ratio. Example: ivWidth 1000 with a 500x400 bitmap gives height 800; with maxHeight
     * 600 the height becomes 600 and the width 600/400*500 = 750. The local named width holds the
     * height. The view's own LayoutParams object is changed and returned, so the view must already
     * have params.
     */
    public ViewGroup.LayoutParams computeLayoutParams(View view, int ivWidth, int w, int h) {
        int width = (int) ((ivWidth * 1.0d / w) * h);
        if (width > maxHeight) {
            width = maxHeight;
            ivWidth = (int) ((maxHeight * 1.0d / h) * w);
            if (Logger.isEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode(""));
            }
        } else {
            if (Logger.isEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode(""));
            }
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ivWidth;
        params.height = width;
        // Inside a FrameLayout the image is centred horizontally, which matters when the cap has
        // narrowed it.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
        return params;
    }

    public void detachFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent == null || !(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent).removeView(view);
    }


    /**
     * Created on the first showLoading and reused afterwards.
     */
    com.bumptech.glide.request.target.LoadingDialog progressDialog;

    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new com.bumptech.glide.request.target.LoadingDialog(getContext(), false);
        }
        progressDialog.show();
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }





}
