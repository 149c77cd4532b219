/*
 * Lists the pairs of ad network and format, and derives most behaviour flags from declaration
 * order. Constants up to NATIVE_INFO are inline, the rest are full-screen, and the last three are
 * rewarded. The per-network checks are plain identity tests. Because several methods compare
 * ordinals, where a constant sits is part of what it means.
 */
package unnamed;

/**
 * What an ad is: its network and format. Inline formats (banners and natives) are shown in a view
 * and stay; full-screen formats (interstitials and videos) are shown once, use the full-screen
 * quota, and count as shown when their screen opens; a rewarded video also blocks its slot until
 * it ends.
 */
public enum AdFlags {
    /**
     * Order matters here. Inline formats must stay at or before NATIVE_INFO, and rewarded ones
     * must run from REWARDED_VIDEO to the end. Inserting a constant into the wrong group changes
     * isBanner, isRewarded and every flag built on them.
     */
    BANNER, PUBLISHER_VIEW, ADMOB_NATIVE, FB_NATIVE, FB_NATIVE_BANNER, FB_BANNER, MOPUB_BANNER, MOPUB_NATIVE,
    APPLOVIN_BANNER, APPLOVIN_NATIVE, MINTEGRAL_NATIVE, NATIVE_INFO,
    INTERSTITIAL, PUBLISHER_INTERSTITIAL, MOPUB_INTERSTITIAL, MINTEGRAL_INTERSTITIAL, UNITY, VUNGLE_VIDEO,
    REWARDED_VIDEO, FACEBOOK_REWARDED_VIDEO, MOPUB_REWARDED_VIDEO;

    /**
     * Example: FB_BANNER has ordinal 5, which is not above NATIVE_INFO's 11, so it counts as a
     * banner. INTERSTITIAL, at 12, does not.
     */
    public boolean isBanner() { return ordinal() <= NATIVE_INFO.ordinal(); }
    public boolean isStandalone() { return !isBanner(); }
    public boolean isNative() {
        // Natives are named one by one within the inline group, so a new native constant must be
        // added here as well as placed before NATIVE_INFO.
        return this == ADMOB_NATIVE || this == FB_NATIVE || this == FB_NATIVE_BANNER || this == MOPUB_NATIVE
                || this == APPLOVIN_NATIVE || this == MINTEGRAL_NATIVE || this == NATIVE_INFO;
    }
    /**
     * REWARDED_VIDEO has ordinal 18, so only it, FACEBOOK_REWARDED_VIDEO (19) and
     * MOPUB_REWARDED_VIDEO (20) pass.
     */
    public boolean isRewarded() { return ordinal() >= REWARDED_VIDEO.ordinal(); }

    public boolean isFbNative() { return this == FB_NATIVE; }
    public boolean isFbNativeBanner() { return this == FB_NATIVE_BANNER; }
    public boolean isFbBanner() { return this == FB_BANNER; }
    /**
     * True for both BANNER and PUBLISHER_VIEW.
     */
    public boolean isAdmobBanner() { return this == BANNER || this == PUBLISHER_VIEW; }
    public boolean isAdmobNative() { return this == ADMOB_NATIVE; }
    public boolean isMopubBanner() { return this == MOPUB_BANNER; }
    public boolean isMopubNative() { return this == MOPUB_NATIVE; }
    public boolean isApplovinBanner() { return this == APPLOVIN_BANNER; }
    public boolean isApplovinNative() { return this == APPLOVIN_NATIVE; }
    /**
     * True only for MINTEGRAL_NATIVE; MINTEGRAL_INTERSTITIAL gives false.
     */
    public boolean isMintegral() { return this == MINTEGRAL_NATIVE; }
    public boolean isNativeInfo() { return this == NATIVE_INFO; }

    /**
     * The lifecycle flags below only rename the groups. Inline ads stay alive and close on open.
     * Full-screen ads are one-shot, use quota and attach themselves. Rewarded ads block.
     */
    public boolean isKeepAlive() { return isBanner(); }
    public boolean isOneShot() { return isStandalone(); }
    public boolean consumesQuota() { return isStandalone(); }
    public boolean isAutoAttach() { return isStandalone(); }
    public boolean isCloseOnOpen() { return isBanner(); }
    public boolean isOpenBlocked() { return isRewarded(); }
    public boolean isBlocked() { return isRewarded(); }
    /**
     * UNITY is the only hidden format, and this check does not depend on the groups.
     */
    public boolean isHidden() { return this == UNITY; }
}
