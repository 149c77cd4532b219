package com.skrr.ness.request.base;

import android.os.Handler;
import android.os.Looper;

import unnamed.AdFlags;
import unnamed.AdLogger;
import unnamed.AdInstance;
import unnamed.AdLoadCallback;
import unnamed.AdSettings;
import unnamed.ConnectivityChecker;
import unnamed.QueryBuilder;
import unnamed.StatTracker;
import unnamed.TimedEntry;

/**
 * A network loader: load() checks its precondition, then loads the format of its settings
 * (banner, native, interstitial or rewarded) through its hook; the ad it wraps (wrapper) is
 * handed to the slot's callback as a TimedEntry, and the ad's shown, clicked, closed and
 * rewarded events follow.
 */
public abstract class AdRequest {

    protected AdSettings config;
    protected QueryBuilder host;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected AdInstance<?> wrapper;
    private AdLoadCallback callback;
    private StatTracker tracker;
    private TimedEntry entry;

    public void load(QueryBuilder host, AdLoadCallback callback, StatTracker tracker) {
        this.host = host;
        this.callback = callback;
        this.tracker = tracker;
        onStart();
        if (!isReady()) {
            failWith("not ready");
            return;
        }
        AdFlags format = config.getFlags();
        if (format.isNative()) {
            handleCached();
        } else if (format.isBanner()) {
            loadBanner();
        } else if (format.isRewarded()) {
            handleFallback();
        } else {
            handleAsync();
        }
    }

    /** Runs before a load. */
    protected void onStart() {
    }

    /** Whether the network can load now: the device is online. */
    protected boolean isReady() {
        if (!ConnectivityChecker.isConnected()) {
            AdLogger.report(null);
            return false;
        }
        return true;
    }

    protected void loadBanner() {
        failWith("no banner");
    }

    /** Loads a native ad. */
    protected void handleCached() {
        failWith("no native");
    }

    /** Loads an interstitial. */
    protected void handleAsync() {
        failWith("no interstitial");
    }

    /** Loads a rewarded video. */
    protected void handleFallback() {
        failWith("no rewarded video");
    }

    protected void complete() {
        entry = new TimedEntry(wrapper, this, config, tracker);
        callback.onAdLoaded(entry);
    }

    protected void failWith(String reason) {
        release();
        callback.onLoadFailed();
    }

    /** Lets go of what a failed load holds. */
    protected void release() {
    }

    /** Forgets the last loaded ad before a new load. */
    protected void resetState() {
        wrapper = null;
    }

    protected void reportError(String reason, Object policy) {
        unnamed.ErrorReporter.report(reason + " " + policy);
    }

    /** The ad was shown. */
    protected void attach() {
        callback.onAdEnded(entry);
    }

    /** The ad was clicked. */
    protected void unregister() {
        callback.onAdClicked(entry);
    }

    /** The ad was closed. */
    protected void pause() {
        callback.onAdPrepared(entry);
    }

    protected void setRewarded(boolean withError) {
        callback.onAdCompleted(entry, !withError);
    }
}
