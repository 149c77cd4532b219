/*
 * Creates ValueHolder instances from two boolean flags, showBanner and hasAd.
 */
package unnamed;

public interface ValueFactory<R> {

    ValueHolder<R> create(boolean showBanner, boolean hasAd);
}
