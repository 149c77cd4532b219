/*
 * One call per click, given the NativeAdInfo of the clicked ad.
 */
package unnamed;

/**
 * Hears a click on one of the app's own native ads.
 */
public interface AdClickListener {
    void onClick(NativeAdInfo ad);
}
