/*
 * Wraps the server's JSON for one ad config. Error and validity are both decided by whether an ad
 * unit id is present.
 */
package unnamed;

import org.json.JSONObject;

/**
 * An ad config as the server sent it. It is in error, and not valid, when it holds no ad unit.
 */
public class ConfigResponse {

    public final JSONObject data;

    public ConfigResponse(JSONObject data) {
        this.data = data;
    }

    public boolean hasError() {
        return getSettings() == null;
    }

    public boolean isValid() {
        return !hasError();
    }

    public AdSettings getSettings() {
        // A missing or empty adUnitId gives null. Otherwise every call builds a new AdSettings
        // from the same data.
        return data.optString("adUnitId").isEmpty() ? null : new AdSettings(data);
    }
}
