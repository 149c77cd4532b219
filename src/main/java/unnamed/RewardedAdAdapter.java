/*
 * Shows a loading dialog while a rewarded ad slot loads through the shared AdManager singleton,
 * then reports reward and close events to a RewardListener. load registers a module initializer
 * that configures the slot's query and processor chain, and then starts loading. If the ad is not
 * ready yet, load shows the dialog and starts a one-second poll on the adapter's Handler. PollTask
 * keeps checking until the ad is ready, a fallback show succeeds, or the poll cap is passed; in
 * that last case the reward is dispatched with its error flag set. Lifecycle callbacks register
 * the adapter as a listener, initialise MoPub, and tear down listeners and pending polls.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

/**
 * ad handler
 */
public class RewardedAdAdapter extends AdListenerBase implements com.bumptech.glide.load.resource.RegistryEntry {
  private static final String TAG = StringDecoder.decode("");
  private static final String KEY_PREFIX = StringDecoder.decode("");

  private com.bumptech.glide.request.target.LoadingDialog dialog;
  private com.facebook.internal.AdSlotConfig request;
  private Activity activity;
  private RewardListener callback;
  private int pollCount;
  private int pollCap;
  private Runnable pollTask;
  private Handler handler;
  private boolean closeOnComplete;
  private boolean rewarded;
  private boolean adFailed;
  private int maxAttempts;
  private AdCleaner cleaner;
  private String adUnitId;

  public static RewardedAdAdapter create(final com.facebook.internal.AdSlotConfig request, final Activity activity, String adUnitId) {
    return new RewardedAdAdapter(request, activity, adUnitId);
  }

  /**
   * The poll cap, close-on-complete flag and fallback attempt count are copied once from the
   * slot's reward settings, so later changes to request.reward are not seen.
   */
  private RewardedAdAdapter(final com.facebook.internal.AdSlotConfig request, final Activity activity, String adUnitId) {
    this.request = request;
    this.pollCap = this.request.reward.pollCap;
    this.closeOnComplete = this.request.reward.closeOnComplete;
    this.maxAttempts = this.request.reward.fallback;
    this.adUnitId = adUnitId;
    this.activity = activity;
    this.pollTask = new PollTask();
    // The no-argument Handler binds to the constructing thread's Looper, so the adapter must be
    // built on a thread that has one.
    this.handler = new Handler();
    this.dialog = new com.bumptech.glide.request.target.LoadingDialog(activity, false);
  }

  public void setRewardListener(final RewardListener callback) {
    this.callback = callback;
  }

  /**
   * initModule sets the full query and builds a new processor chain. updateModule only refreshes
   * the activity and request, leaving the loader's processor unchanged.
   */
  public boolean load(final com.facebook.internal.AdSlotConfig request) {
    com.facebook.internal.AdManager.getInstance().setupLoader(request.id, this.request.type, new ModuleInitializer() {
      @Override
      public void initModule(final SlotAdLoader loader) {
        loader.addListener(RewardedAdAdapter.this);
        loader.updateConfig(new ConfigUpdater() {
          @Override
          public void updateConfig(QueryBuilder query) {
            query.setRequest(RewardedAdAdapter.this.request);
            query.setLoading(isRewardAvailable());
            query.setPageSize(RewardedAdAdapter.this.request.retries);
            query.setActivity(RewardedAdAdapter.this.activity);
            query.setRequestHolder(RequestHolder.create(request));
            loader.setProcessor(TrackerChainBuilder.build(query, request, com.facebook.internal.AdManager.getInstance().context));
          }
        });
      }

      @Override
      public void updateModule(SlotAdLoader loader) {
        loader.addListener(RewardedAdAdapter.this);
        loader.updateConfig(new ConfigUpdater() {
          @Override
          public void updateConfig(QueryBuilder query) {
            query.setActivity(RewardedAdAdapter.this.activity);
            query.setRequest(RewardedAdAdapter.this.request);
          }
        });
      }
    });
    boolean loading = com.facebook.internal.AdManager.getInstance().load(request.id);
    // waits with the loading dialog until the ad is ready
    if (loading && !isAdReady(request.id)) {
      dialog.show();
      scheduleNextPoll();
    }
    // Returns the AdManager's load result even when the ad was already ready and no dialog was
    // shown.
    return loading;
  }

  private boolean isRewardAvailable() {
    return request.hasReward && request.rewardOptions.getOptions().get(0).isAvailable();
  }

  /**
   * Returns the readiness of this adapter's own slot, after optionally pointing it at the source
   * slot's processor chain.
   */
  public boolean chainAndCheck(int source) {
    chainLoaders(request.id, source);
    return isAdReady(request.id);
  }

  private void chainLoaders(final int moduleId, final int sourceId) {
    // A negative source id means no chaining, so only this slot's readiness is checked.
    if (sourceId < 0) {
      return;
    }
    SlotAdLoader moduleLoader = com.facebook.internal.AdManager.getInstance().getLoader(moduleId);
    SlotAdLoader sourceLoader = com.facebook.internal.AdManager.getInstance().getLoader(sourceId);
    if (moduleLoader == null || sourceLoader == null) {
      return;
    }
    // Reuses the source loader's processor chain object and forces the module loader to load with
    // it. Nothing changes if either loader is missing.
    ChainedProcessor chain = sourceLoader.getListener();
    moduleLoader.setForceLoad(true);
    moduleLoader.setProcessor(chain);
    if (Logger.isEnabled()) {
      Logger.logDebug(TAG, StringDecoder.decode("") + moduleId + StringDecoder.decode("") + sourceId);
    }
  }

  private boolean isAdReady(final int moduleId) {
    final TimedEntry entry = com.facebook.internal.AdManager.getInstance().getCachedAd(moduleId);
    if (Logger.isEnabled()) {
      Logger.logDebug(TAG, StringDecoder.decode("") + moduleId);
    }
    // A missing cache entry or ad instance counts as not ready rather than as an error.
    if (entry == null || entry.getAdInstance() == null) {
      return false;
    }
    return entry.getAdInstance().isReady();
  }

  private void scheduleNextPoll() {
    //make sure the task is never scheduled more than once at a time
    handler.removeCallbacks(pollTask);
    handler.postDelayed(pollTask, 1000);
  }

  private void dismiss() {
    // The dialog is cancelled only while the activity is alive and the dialog is showing; the
    // cleaner runs either way.
    if (!activity.isFinishing() && dialog.isShowing()) {
      dialog.cancel();
    }
    if (cleaner != null) {
      cleaner.clean();
    }
  }

  @Override
  public void onAdFail(String errorMessage, QueryBuilder query) {
    adFailed = true;
  }

  @Override
  public void onAdClick(QueryBuilder query, TimedEntry entry) {
    // A click starts a new AdManager session only after a reward has been dispatched by this
    // adapter.
    if (rewarded) {
      com.facebook.internal.AdManager.getInstance().newSession();
    }
  }

  @Override
  public void onAdClose(QueryBuilder query, TimedEntry entry) {
    // The reload happens before the listener hears of the close, so the callback may run while a
    // new load and poll are already under way.
    if (request.reloadOnClose) {
      load(request);
    }
    if (callback != null) {
      callback.onAdClose();
    }
  }

  @Override
  public void onRewarded(QueryBuilder query, TimedEntry entry) {
    if (Logger.isEnabled()) {
      Logger.logInfo(TAG, StringDecoder.decode("") + entry.getRewardAmount() + StringDecoder.decode("") + request.id);
    }
    dispatchRewarded(false);
  }

  private void dispatchRewarded(boolean withError) {
    // Nothing resets this flag, so it stays true for the rest of the adapter's life.
    rewarded = true;
    if (callback != null) {
      callback.onRewarded(withError);
    }
  }

  @Override
  public void onStart() {
    // MoPub initialisation runs on every onStart, not just the first.
    initMopub();
    com.facebook.internal.AdManager.getInstance().addListener(request.id, this);
  }

  private void initMopub() {
    final SdkConfiguration configuration = new SdkConfiguration.Builder(adUnitId).build();
    MoPub.initializeSdk(activity, configuration, null);
  }

  @Override
  public void onStop() {

  }

  @Override
  public void onDestroy() {
    com.facebook.internal.AdManager.getInstance().removeListener(request.id, this);
    com.facebook.internal.AdManager.getInstance().clearActivity(request.id);
    MoPub.onDestroy(activity);
    // Dropping all pending messages removes any queued PollTask, so polling stops after destroy.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public String getKey() {
    return keyFor(request.id);
  }

  public static String keyFor(int attatchedId) {
    return KEY_PREFIX + attatchedId;
  }

  /**
   * polls for an ad to finish loading and dismisses the dialog once it is ready
   */
  private class PollTask implements Runnable {
    /**
     * Example with pollCap 3, maxAttempts 2 and no failure reported: counts 0 to 2 only check
     * isAdReady. At count 3, AdHelper.showRewardedAd is tried and its result decides dismissal. At
     * count 4 the cap is passed and the reward is dispatched with the error flag. Once onAdFail
     * has fired, every later poll tries the show instead of checking readiness. With maxAttempts
     * of 0 or less, only readiness is checked.
     */
    @Override
    public void run() {
      // A cancelled or hidden dialog ends polling without dispatching anything or rescheduling.
      if (!dialog.isShowing()) {
        return;
      }
      //after the maximum number of polling iterations, report the reward with the error flag
      //and remove the dialog
      if (pollCount > pollCap) {
        // The dispatch comes before dismiss, so the listener is told before the dialog closes and
        // the cleaner runs.
        dispatchRewarded(true);
        dismiss();
        //dismiss once an ad is ready
      } else if ((maxAttempts > 0 ? !adFailed && pollCount != pollCap ? isAdReady(request.id) :
              AdHelper.showRewardedAd(maxAttempts, request.id, activity, callback) : isAdReady(request.id))) {
        dismiss();
        //schedule another check
      } else {
        // pollCount is not reset by load, so a reload after a close continues from the earlier
        // count.
        pollCount++;
        scheduleNextPoll();
      }
    }
  }
}
