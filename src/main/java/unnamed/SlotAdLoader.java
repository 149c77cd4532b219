/*
 * Loads ads for one slot and relays every stage to its listeners on the main thread. load runs the
 * slot's processor chain, may answer with the AdStore's cached entry, and otherwise starts
 * AdFetcher with this loader as its callback; failed fetches retry every 3 seconds up to the
 * config's cap. The loaded, ready, prepared, close, end, click and complete callbacks update the
 * store, finish the processor, and may fetch again depending on the config's two reload flags.
 * state goes from NONE to LOADING on fetch, to LOADED on success or final failure, and back to
 * NONE on reset.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

public class SlotAdLoader implements AdLoadCallback {

    public static final String TAG = StringDecoder.decode("");

    // Loader states: a fetch is running, nothing started yet, last fetch finished
    private static final int STATE_LOADING = 1;
    private static final int STATE_NONE = 2;
    private static final int STATE_LOADED = 3;

    private ChainedProcessor processor;

    /**
     * When true, load skips the processor's isAllowed check; the processor still receives the
     * config.
     */
    private boolean forceLoad;

    /**
     * Only LOADING blocks a new load; NONE and LOADED behave alike in load.
     */
    private int state = STATE_NONE;
    private QueryBuilder config = null;
    private AdStore adStore = null;
    /**
     * Copy-on-write lets the posted notify runnables iterate while add or remove run on another
     * thread without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<AdListener> listeners = new CopyOnWriteArrayList<AdListener>();
    /**
     * Every listener call is posted through this main-looper handler, and reset drops any that are
     * still pending.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Context context;

    /**
     * The two ints become the QueryBuilder's slot and type; the slot also serves as the store key
     * through getSlotId.
     */
    public SlotAdLoader(int w, int h, AdStore store, Context context) {
        this.config = new QueryBuilder(w, h);
        this.adStore = store;
        this.context = context;
    }

    public void addListener(@NonNull AdListener listener) {
        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode("") + listeners.size());
        }

        // Duplicates are judged by equals, so adding the same listener twice still gives one
        // callback per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@NonNull AdListener listener) {
        listeners.remove(listener);
    }

    public void clearActivity() {
        // After this, the query's getContext falls back to the application context.
        config.setActivity((Activity) null);
    }

    public QueryBuilder updateConfig(ConfigUpdater updater) {
        if (updater != null) {
            // The updater edits this loader's own QueryBuilder in place; a null updater leaves it
            // unchanged, and the same instance is returned either way.
            updater.updateConfig(config);
        }

        return config;
    }

    public QueryBuilder getConfig() {
        return config;
    }

    public void setForceLoad(boolean b) {
        this.forceLoad = b;
    }

    public void setProcessor(ChainedProcessor processor) {
        this.processor = processor;
    }

    /**
     * Returns the processor chain set by setProcessor, or null if none was set.
     */
    public ChainedProcessor getListener() {
        return processor;
    }

    public int getSlotId() {
        return config.getWidth();
    }

    public boolean load(boolean useCached) {
        // The store is marked first, even when the call returns early below.
        adStore.markLoading(getSlotId());

        // A load during a running fetch changes nothing and reports success, so no duplicate
        // request starts.
        if (isFetching()) {
            if (Logger.isEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode("") + getSlotId() + StringDecoder.decode(""));
            }
            return true;
        }

        // The processor sees the config before its gate is asked, and even when forceLoad skips
        // the gate.
        notifyConfig(config);

        if (!forceLoad) {
            if (processor != null && !processor.isAllowed()) {
                // A blocked load reports failure to the listeners and returns false; this is the
                // only false return.
                notifyFail("");
                return false;
            }
        }

        // A cached entry is passed on with cached=true and no fetch starts; with no entry, or with
        // useCached false, a fetch begins.
        if (useCached) {
            TimedEntry entry = adStore.getAd(getSlotId());
            if (entry != null) {
                if (Logger.isEnabled()) {
                    Logger.logInfo(TAG, StringDecoder.decode("") + config.getWidth() + StringDecoder.decode("") + entry.getKey());
                }

                notifyFinish(entry, true);
                return true;
            }
        }

        // state is already LOADING when listeners hear onAdRequest, because the notification is
        // posted.
        fetch();
        notifyRequest();

        return true;
    }

    private void notifyConfig(QueryBuilder config) {
        if (processor != null) {
            processor.process(config);
        }
    }

    public void reset() {
        adStore.clearAd(getSlotId());
        // Removing queued callbacks also cancels a pending 3-second retry and any notifications
        // not yet delivered.
        handler.removeCallbacksAndMessages(null);
        // Listeners must be added again after a reset.
        listeners.clear();
        state = STATE_NONE;

        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode("") + getSlotId() + StringDecoder.decode("") + config.getRequestId());
        }
    }

    /**
     * Counts retries since the last success; onAdLoaded sets it back to 0.
     */
    private int retryCount;

    private void fetch() {
        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode("") + getSlotId() + StringDecoder.decode("") + config.getRequestId());
        }
        // Set before AdFetcher starts, so a load arriving meanwhile sees isFetching.
        this.state = STATE_LOADING;
        // Passes this loader in both places; results come back through the AdLoadCallback methods
        // below.
        AdFetcher.fetch(context, this, this);
    }

    private void markLoaded() {
        this.state = STATE_LOADED;
    }

    private boolean hasRetryLimit() {
        return config.getPageSize() >= 0;
    }

    private boolean canRetry() {
        // With the default cap of -1, no retry happens; with cap 2, failures at counts 0 and 1
        // retry and the third failure is final.
        return hasRetryLimit() && retryCount < config.getPageSize();
    }

    public boolean isFetching() {
        return state == STATE_LOADING;
    }

    @Override
    public void onAdLoaded(TimedEntry ad) {
        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode("") + getSlotId() + StringDecoder.decode("") + config.getRequestId() + StringDecoder.decode("") + ad.getKey());
        }

        this.retryCount = 0;
        // Expiry is set to now plus the lifetime worked out for this entry, before the entry is
        // stored.
        ad.setExpiryTime(System.currentTimeMillis() + com.facebook.internal.AdExpiry.lifetimeOf(ad));
        // Registers this loader on the entry so its events can reach the handlers below.
        ad.setListener(this);
        adStore.putAd(getSlotId(), ad);
        markLoaded();
        notifyFinish(ad, false);
    }

    @Override
    public void onLoadFailed() {
        if (canRetry()) {
            if (Logger.isEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode("") + retryCount + StringDecoder.decode(""));
            }

            retryCount ++;

            // Each retry waits 3000 ms on the main handler; state stays LOADING meanwhile, so any
            // load in between returns early.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetch();
                }
            }, 3000);

        } else {
            // Setting LOADED here lets the next load start a fresh fetch even though nothing
            // loaded.
            markLoaded();
            notifyFail("");

            if (Logger.isEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void onAdClose(TimedEntry ad) {
        if (ad == null) {
            return;
        }

        if (ad.getSource() == null) {
            return;
        }

        AdFlags flags = ad.getSource().getFlags();

        // Closes from blocked or hidden sources are ignored; onAdEnded does not filter these out.
        if (flags.isBlocked() || flags.isHidden()) {
            return;
        }

        handleAdFlags(ad, flags);
    }

    @Override
    public void onAdEnded(TimedEntry ad) {
        if (ad == null) {
            return;
        }

        if (ad.getSource() == null) {
            return;
        }

        AdFlags flags = ad.getSource().getFlags();
        handleAdFlags(ad, flags);
    }

    @Override
    public void onAdClicked(TimedEntry ad) {
        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode("") + getSlotId() + StringDecoder.decode("") + config.getRequestId() + StringDecoder.decode("") + ad.getKey());
        }

        // The entry is marked used before listeners hear of the click.
        ad.markUsed();
        notifyClick(ad);
    }

    @Override
    public void onAdReady(TimedEntry ad) {
        // A null entry or source skips the flag checks and goes straight to handleLoaded.
        if (ad != null && ad.getSource() != null) {
            AdFlags flags = ad.getSource().getFlags();

            if (flags.isBlocked()) {
                return;
            }

            if (flags.isHidden()) {
                return;
            }
        }

        handleLoaded(ad);
    }

    @Override
    public void onAdPrepared(TimedEntry ad) {
        handleLoaded(ad);
    }

    @Override
    public void onAdCompleted(TimedEntry ad, boolean rewarded) {
        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode(""));
        }

        // Completion finishes the processor without checking flags, then marks the entry used.
        if (processor != null) {
            processor.finish();
        }

        ad.markUsed();
        notifyRewarded(ad);
    }

    private void handleAdFlags(TimedEntry ad, AdFlags flags) {
        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode("") + getSlotId() + StringDecoder.decode("") + config.getRequestId() + StringDecoder.decode("") + ad.getKey());
        }

        // The isLoading flag, set through setTitle or setLoading, starts a new fetch after a close
        // or an end.
        if (config.isLoading()) {
            fetch();
            notifyRequest();
        }

        if (flags.consumesQuota()) {
            RequestQuota.consume();
        }

        // Keep-alive ads leave the processor unfinished, so a RetryableTask in the chain does not
        // restart its wait.
        if (!flags.isKeepAlive()) {
            if (processor != null) {
                processor.finish();
            }
        }

        // && binds tighter than ||, so the entry is marked used if it is one-shot, if it is
        // keep-alive, or if it is blocked while the config is enabled.
        if (flags.isOneShot() || flags.isKeepAlive() || flags.isBlocked() && config.isEnabled()) {
            ad.markUsed();
        }

        notifyShow(ad);
    }

    private void handleLoaded(TimedEntry ad) {
        if (Logger.isEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode("") + getSlotId() + StringDecoder.decode("") + config.getRequestId() + StringDecoder.decode("") + ad.getKey());
        }

        adStore.markLoading(getSlotId());
        // Ready and prepared events reach listeners as onAdClose.
        notifyClose(ad);

        // Only the isSilent flag, set through setRefreshInterval, allows a new fetch here.
        if (!config.isSilent()) {
            return;
        }

        // A new fetch starts only when the store holds no ad for the slot; otherwise the method
        // just logs.
        if (adStore.getAd(getSlotId()) == null) {
            if (Logger.isEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode(""));
            }

            fetch();
            notifyRequest();

        } else {
			if (Logger.isEnabled()) {
                Logger.logInfo(TAG, StringDecoder.decode(""));
			}
		}
	}

    /**
     * Each notify method posts one runnable that walks the listeners when it runs, so a listener
     * added before then is included.
     */
    private void notifyRequest() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AdListener listener : listeners) {
					listener.onAdRequest(config);
				}
			}
		});
    }

	/**
	 * cached is true for an entry taken from the store in load, and false for a fresh one from
	 * onAdLoaded.
	 */
	private void notifyFinish(final TimedEntry ad, final boolean cached) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AdListener listener : listeners) {
					listener.onAdFinish(cached, config, ad);

					if (Logger.isEnabled()) {
						Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + listener.toString());
					}
				}
			}
		});
	}

	private void notifyFail(final String type) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AdListener listener : listeners) {
					listener.onAdFail(type, config);
				}
			}
		});
	}

	private void notifyRewarded(final TimedEntry ad) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AdListener listener : listeners) {
					listener.onRewarded(config, ad);
				}
			}
		});
	}

	private void notifyShow(final TimedEntry ad) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AdListener listener : listeners) {
					listener.onAdShow(config, ad);
				}
			}
		});
	}

	private void notifyClick(final TimedEntry ad) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AdListener listener : listeners) {
					listener.onAdClick(config, ad);
				}
			}
		});
	}

	private void notifyClose(final TimedEntry ad) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AdListener listener : listeners) {
					listener.onAdClose(config, ad);
				}
			}
		});
	}

}
