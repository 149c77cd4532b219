/*
 * Gives access to shared services: context, logging, tracking, cache, database, config, scheduler,
 * preferences, backoff policy, batch config, settings, ad request controller and a test-mode flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public interface ServiceLocator {

    Context getContext();

    EventLogger getLogger();

    Tracker getTracker();

    CacheStore getCache();

    SyncStore getDatabase();

    ConfigStore getConfig();

    AliveScheduler getListener();

    SharedPreferences getPreferences();

    boolean isTestMode();

    BackoffPolicy getBackoff();

    BatchConfig getTask();

    Settings getSettings();

    ConfigController getAdRequest();
}
