/*
 * Event sink for one slot's load and show lifecycle. AdFetcher forwards every event to it except
 * each network's own failure, which it turns into the next attempt.
 */
package unnamed;

/**
 * Hears a slot's ad load and the ad's life: loaded or failed, shown (onAdClose, onAdEnded),
 * clicked, closed (onAdReady, onAdPrepared) and completed with or without its reward.
 */
public interface AdLoadCallback {
    void onAdLoaded(TimedEntry ad);

    void onLoadFailed();

    void onAdClose(TimedEntry ad);

    void onAdEnded(TimedEntry ad);

    void onAdClicked(TimedEntry ad);

    void onAdReady(TimedEntry ad);

    void onAdPrepared(TimedEntry ad);

    void onAdCompleted(TimedEntry ad, boolean rewarded);
}
