/*
 * Two callbacks that tell a listener when the install referrer arrives and again later.
 */
package unnamed;

/**
 * Hears that the install's referrer was received, and again a while after it was reported.
 */
public interface ReferrerCallback {
    void onReferrerReceived();

    void onReferrerDelayed();
}
