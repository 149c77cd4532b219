/*
 * Wraps a loaded ad instance with an expiry time, a used flag, and the request, loader settings
 * and stat tracker it came from. isValid accepts the entry only until it expires or until markUsed
 * is called. release destroys the wrapped ad. The notify methods forward to an optional listener
 * and to the stat tracker, passing the stored request and settings.
 */
package unnamed;

import com.skrr.ness.request.base.AdRequest;

import com.valneria.desktop.StringDecoder;

public class TimedEntry {

    private AdInstance adInstance;
    /**
     * Epoch milliseconds. Until setExpiryTime is called it stays 0, so isValid returns false.
     */
    private long expiryTime;
    private boolean used;
    private AdRequest request;
    private AdSettings handler;
    private AdLoadCallback listener;
    private StatTracker callback;

    @Override
    public String toString() {
        // Uses Object's default form when there is no ad object. A separator and the id are
        // appended whenever an instance exists.
        String str = super.toString();
        if (adInstance != null && adInstance.adObject != null) {
            str = adInstance.adObject.toString();
        }
        if (adInstance != null) {
            str += StringDecoder.decode("VA==") + adInstance.getId();
        }
        return str;
    }

    public TimedEntry(AdInstance adInstance, AdRequest request, AdSettings handler, StatTracker callback) {
        this.adInstance = adInstance;
        this.request = request;
        this.handler = handler;
        this.callback = callback;
    }

    public AdInstance getAdInstance() {
        return adInstance;
    }

    public String getKey() {
        // Gives an empty key when no instance is held, otherwise the instance's own toString.
        return adInstance == null ? "" : adInstance.toString();
    }

    public void notifyStart() {
        if (null != listener) listener.onAdEnded(this);
        if (null != callback) callback.onStart(request, handler);
    }

    public void notifyEnd() {
        if (null != listener) listener.onAdPrepared(this);
        if (null != callback) callback.onEnd(request, handler);
    }

    public boolean isValid() {
        // An expired or used entry is invalid. The check is inclusive, so the entry is still valid
        // at the exact expiry millisecond.
        return System.currentTimeMillis() <= expiryTime && !used;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void markUsed() {
        this.used = true;
    }

    /**
     * The constructor sets no listener, so notifications skip it until this is called.
     */
    public void setListener(AdLoadCallback callback) {
        this.listener = callback;
    }

    /** The settings of the network loader that produced the ad. */
    public AdSettings getSource() {
        return handler;
    }

    /** A completed rewarded ad earns one reward. */
    public int getRewardAmount() {
        return 1;
    }

    public void release() {
        if (adInstance != null) {
            // Only the ad is destroyed; the reference stays, so getAdInstance still returns it
            // afterwards.
            adInstance.destroy();
        }
    }


}
