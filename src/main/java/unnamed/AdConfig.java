/*
 * Immutable holder for one ad unit's settings: the constructor copies its eleven arguments into
 * public final fields in order and does not check any of them. Parameter names differ from some
 * field names: unitId is stored as adUnitId and count as maxCount.
 */
package unnamed;

public class AdConfig {

    public final String adUnitId;

    public final int maxCount;

    public final int retryCount;

    public final int priority;

    public final int maxAgeSec;

    public final boolean showOnLoad;

    public final boolean autoRefresh;

    public final boolean preload;

    public final boolean muted;

    public final int cacheSize;

    public final boolean verbose;

    public AdConfig(String unitId, int count, int retryCount, int priority, int maxAgeSec, boolean showOnLoad, boolean autoRefresh, boolean preload, boolean muted, int cacheSize, boolean verbose) {
        this.adUnitId = unitId;
        this.maxCount = count;
        this.retryCount = retryCount;
        this.priority = priority;
        this.maxAgeSec = maxAgeSec;
        this.showOnLoad = showOnLoad;
        this.autoRefresh = autoRefresh;
        this.preload = preload;
        this.muted = muted;
        this.cacheSize = cacheSize;
        this.verbose = verbose;
    }
}
