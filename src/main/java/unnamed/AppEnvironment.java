/*
 * Process-wide singleton of the stats SDK. init() builds it once from the application context,
 * then creates the Services locator and the alive scheduler. When that context is an Application,
 * init() also registers the usage tracker for activity callbacks. Other code reaches services
 * through getInstance().getServices(), so init must come before any such call. newEvent() hands
 * out ascending ids, and put() sets values shared by all events.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.coby.wheel.receiver.GaReferReceiver;
import com.calleto.android.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The stats SDK: init(context) starts its services (the upload manager, the alive reports and the
 * usage tracking) and gives the events their ids and the app's global values.
 */
public class AppEnvironment {

    public static final String TAG = "StatSdk";

    /**
     * Set only inside the synchronized init. getInstance is not synchronized and returns null
     * until init has run.
     */
    private static AppEnvironment instance;

    private final Services services;
    private final Settings settings = new Settings();
    private final Map<String, String> values = new HashMap<>();
    /**
     * Counts events created. Because newEvent pre-increments, the first id is 1.
     */
    private int lastEventId;

    /** The services of the stats SDK. */
    public class Services implements ServiceLocator {
        private final Context context;
        private final SharedPreferences preferences;
        /**
         * The backoff gets this locator as soon as Services is built, before aliveScheduler and
         * usageTracker are set.
         */
        private final BackoffPolicy backoff = new ExponentialBackoff(this);
        private final GaReferReceiver receiver = new GaReferReceiver();
        private AliveScheduler aliveScheduler;
        private AppUsageTracker usageTracker;

        Services(Context context) {
            this.context = context;
            // A private preferences file named stat_sdk, opened once per Services.
            preferences = context.getSharedPreferences("stat_sdk", Context.MODE_PRIVATE);
        }

        @Override public Context getContext() { return context; }
        @Override public EventLogger getLogger() { return NetworkTaskManager.getInstance(); }
        /**
         * getTracker and getListener return null until init() assigns them. The tracker stays null
         * when the context is not an Application.
         */
        @Override public Tracker getTracker() { return usageTracker; }
        @Override public CacheStore getCache() { return JobQueue.getInstance(context, true); }
        /**
         * getDatabase casts whatever JobStorage.create returns. getConfig and getTask build a new
         * object on each call.
         */
        @Override public SyncStore getDatabase() { return (JobStorageImpl) JobStorage.create(context); }
        @Override public ConfigStore getConfig() { return new JsonConfigStore(); }
        @Override public AliveScheduler getListener() { return aliveScheduler; }
        @Override public SharedPreferences getPreferences() { return preferences; }
        /**
         * Test mode follows whether the logger is enabled.
         */
        @Override public boolean isTestMode() { return Logger.isEnabled(); }
        @Override public BackoffPolicy getBackoff() { return backoff; }
        @Override public BatchConfig getTask() { return new BatchConfig(new StatsConfig(this)); }
        @Override public Settings getSettings() { return settings; }
        @Override public ConfigController getAdRequest() { return ConfigManager.getInstance(); }

        /** The referrer receiver, stopped once the install's attribution is known. */
        public GaReferReceiver getReceiver() { return receiver; }
    }

    private AppEnvironment(Context context) {
        services = new Services(context);
    }

    public static synchronized AppEnvironment init(Context context) {
        if (instance == null) {
            // Using the application context means the singleton holds no Activity for the life of
            // the process.
            instance = new AppEnvironment(context.getApplicationContext());
            Services services = instance.services;
            // Touches the NetworkTaskManager singleton before the scheduler and tracker are
            // created.
            NetworkTaskManager.getInstance();
            services.aliveScheduler = new AliveScheduler(services);
            // Without an Application context no tracker is registered, and activity usage goes
            // uncounted.
            if (services.context instanceof Application) {
                services.usageTracker = new AppUsageTracker(instance, MonitorHandler.create());
                ((Application) services.context).registerActivityLifecycleCallbacks(services.usageTracker);
            }
        }
        return instance;
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    public Services getServices() {
        return services;
    }

    public Settings getSettings() {
        return settings;
    }

    public synchronized EventLog newEvent(String type) {
        // Synchronized so concurrent callers never share an id. Example: three calls give 1, 2 and
        // 3.
        return new EventLog(++lastEventId, type);
    }

    /** Keeps a global value that every event carries from now on. */
    public void put(String key, String value) {
        // A second put with the same key replaces the earlier value for later events.
        values.put(key, value);
    }

    Map<String, String> getValues() {
        // Package-private and returns the live map itself, so code in this package sees later
        // puts.
        return values;
    }

    /** Logs an event as it goes out. */
    public void store(EventLog event) {
        // Only logs the event's JSON at debug level; nothing here queues or sends it.
        Logger.logDebug(TAG, "event ", event.toJson().toString());
    }
}
