/*
 * Adapter with empty bodies for all seven AdListener callbacks. A subclass overrides only the
 * events it needs and ignores the rest.
 */
package unnamed;

/**
 * An AdListener with empty callbacks, to override only those needed.
 */
public abstract class AdListenerBase implements AdListener {
    @Override public void onAdShow(QueryBuilder query, TimedEntry ad) { }
    @Override public void onAdFinish(boolean cached, QueryBuilder query, TimedEntry ad) { }
    @Override public void onAdClick(QueryBuilder query, TimedEntry ad) { }
    @Override public void onRewarded(QueryBuilder query, TimedEntry ad) { }
    @Override public void onAdClose(QueryBuilder query, TimedEntry ad) { }
    @Override public void onAdFail(String code, QueryBuilder query) { }
    @Override public void onAdRequest(QueryBuilder query) { }
}
