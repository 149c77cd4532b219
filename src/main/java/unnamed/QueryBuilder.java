/*
 * Holds one slot's load state and settings, keyed by the two ints it is built with; SlotAdLoader
 * creates one per slot and reads its reload flags and retry cap while loading. Some setters write
 * the same field under two names (setTitle and setLoading, setAdConfig and setRequest), so either
 * can be used. The gate getters read the slot config directly, so setAdConfig must be called
 * before any of them or a NullPointerException follows. getContext uses the set activity and falls
 * back to the application context once it is cleared.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.facebook.internal.AdSlotConfig;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;

/**
 * A slot loader's query and state: the slot (width) and type (height), its config and the
 * reload rules taken from it, the retry cap, the ad's size and layout, and the activity to load
 * in. Network loaders reach their context and settings through it.
 */
public class QueryBuilder implements InstallConfig {

    private final int width;
    private final int height;
    /**
     * Stamped once at construction so getRequestId differs between builders for the same slot and
     * type; slot 3, type 1 built at time 1000 gives "3:1:1000".
     */
    private final long createdAt = System.currentTimeMillis();
    private AdSlotConfig adConfig;
    private boolean loading;
    private boolean enabled;
    private boolean silent;
    /**
     * -1 means no cap: SlotAdLoader retries only while this is zero or more and its retry count is
     * below it.
     */
    private int pageSize = -1;
    private AdSizeHolder adSize;
    private ResultHandler heightHandler;
    private AppConfig appConfig;
    private ImageOwner imageOwner;
    private RequestHolder requestHolder;
    private Activity activity;

    public QueryBuilder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The slot id. */
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getRequestId() { return width + ":" + height + ":" + createdAt; }

    public void setAdConfig(AdSlotConfig adConfig) { this.adConfig = adConfig; }
    public void setRequest(AdSlotConfig adConfig) { setAdConfig(adConfig); }

    /** Reload after the ad was shown. */
    public void setTitle(boolean loading) { this.loading = loading; }
    /**
     * Writes the same flag as setTitle; when true, SlotAdLoader fetches again in its close and end
     * handling.
     */
    public void setLoading(boolean loading) { this.loading = loading; }
    public boolean isLoading() { return loading; }
    public void setDescription(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    /** Reload after the ad was closed. */
    public void setRefreshInterval(boolean silent) { this.silent = silent; }
    /**
     * Read by SlotAdLoader when an ad is ready or prepared; when true it fetches again, but only
     * if the store holds no ad for the slot.
     */
    public boolean isSilent() { return silent; }

    /** The retry cap of a failed load; negative for none. */
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getPageSize() { return pageSize; }
    /**
     * Same value as getPageSize; with the default -1 no retries are made.
     */
    public int getRetryLimit() { return pageSize; }

    public void setAdSize(AdSizeHolder adSize) { this.adSize = adSize; }
    public AdSizeHolder getAdSize() { return adSize; }
    public void setHeight(ResultHandler heightHandler) { this.heightHandler = heightHandler; }
    /** The Facebook banner size. */
    public ResultHandler getHeightHandler() { return heightHandler; }
    public void setAppConfig(AppConfig appConfig) { this.appConfig = appConfig; }
    public void setImageOwner(ImageOwner imageOwner) { this.imageOwner = imageOwner; }
    /** The AppLovin banner size. */
    public ImageOwner getImageOwner() { return imageOwner; }
    public void setRequestHolder(RequestHolder requestHolder) { this.requestHolder = requestHolder; }
    public RequestHolder getRequestHolder() { return requestHolder; }

    public void setActivity(Activity activity) { this.activity = activity; }

    /** MoPub's native options: the static renderer over the slot's view binder. */
    public AdOptions getAdOptions() {
        AdOptions options = new AdOptions();
        // A new options object and renderer are built on each call, so callers never share them.
        options.renderer = new MoPubStaticNativeAdRenderer(appConfig);
        return options;
    }

    /** The activity to load in, else the application. */
    public Context getContext() {
        // Once clearActivity has set the activity to null, loads fall back to the application
        // context.
        return activity != null ? activity : com.facebook.internal.AdManager.getAppContext();
    }

    public String getAppId() { return BuildInfo.getAppId(); }
    public String getName() { return "slot " + width; }
    public String getDevKey() { return BuildInfo.getAppId(); }
    public String getVersion() { return BuildInfo.getVersionName(); }
    public String getChannel() { return BuildInfo.getChannel(); }

    /** The gate chain's numbers from the slot config's "gates"; 0 where a gate is not set. */
    public long getDuration() { return adConfig.gates.retry.number; }
    public long getStartTime() { return adConfig.gates.delay.number; }
    public long getTimeout() { return adConfig.gates.limit.number; }
    /**
     * The chain number is narrowed to int, so a value above Integer.MAX_VALUE wraps around.
     */
    public int getEndIndex() { return (int) adConfig.gates.chain.number; }
    public int getErrorCode() { return 0; }
}
