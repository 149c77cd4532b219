/*
 * Reads the app's bundled stats settings from the "stats" object of the loaded config. Every
 * getter falls back to a default when a key is missing.
 */
package unnamed;

import android.content.Context;

import com.calleto.android.ConfigLoader;
import com.calleto.android.ServerSettings;

import org.json.JSONObject;

/**
 * The stats settings shipped with the app: the "stats" object of the raw config. The upload URL
 * is the server setting's events endpoint.
 */
public class LocalConfig implements ConfigSource {

    private final JSONObject stats;

    public LocalConfig(Context context) {
        JSONObject config = ConfigLoader.loadConfig(context);
        JSONObject stats = config == null ? null : config.optJSONObject("stats");
        // A missing config or missing "stats" object becomes an empty object, so the getters never
        // see null.
        this.stats = stats == null ? new JSONObject() : stats;
    }

    @Override
    public int getInt(String key, int defaultInt) {
        return stats.optInt(key, defaultInt);
    }

    @Override
    public String getUrl() {
        // The stored base URL is combined with the "/events" path by ServerSettings.
        return ServerSettings.url(stats.optString("url"), "/events");
    }

    @Override
    public boolean isEnabled() {
        // Stats stay enabled unless the config sets "enabled" to false.
        return stats.optBoolean("enabled", true);
    }

    @Override
    public String getString() {
        // Returns an empty string when there is no "name".
        return stats.optString("name");
    }
}
