/*
 * Callbacks for a rewarded ad's outcome and its dismissal.
 */
package unnamed;

/**
 * Hears a rewarded ad's reward (with an error when none could be shown) and its close.
 */
public interface RewardListener {
    void onAdClose();

    void onRewarded(boolean withError);
}
