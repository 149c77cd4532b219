/*
 * Process-wide record of what the raw config says about this install. Each parse method is
 * independent and may be called in any order. ConfigKeys copies configIds after parseJSON has run.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the raw config says of this install: its product and channel, the config ids it fetches,
 * and its extras and flags. Every parse accepts a missing (null) config.
 */
public class DeviceInfo {

    private static final DeviceInfo instance = new DeviceInfo();

    int productId;
    String channel = "";
    int[] configIds = new int[0];
    JSONObject extras = new JSONObject();
    JSONObject flags = new JSONObject();

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * A null config leaves every field as it was. Otherwise productId, channel and configIds are
     * all overwritten, with missing keys giving 0, an empty string or an empty array.
     */
    public void parseJSON(JSONObject config) {
        if (config == null) {
            return;
        }
        productId = config.optInt("productId");
        channel = config.optString("channel");
        JSONArray ids = config.optJSONArray("configIds");
        // A missing or non-array configIds gives a zero-length array, so the loop below does
        // nothing.
        configIds = new int[ids == null ? 0 : ids.length()];
        for (int i = 0; i < configIds.length; i++) {
            // An element that is not a number becomes 0.
            configIds[i] = ids.optInt(i);
        }
    }

    public void parseExtras(JSONObject config) {
        // Extras are replaced only when the config has an "extras" object. Otherwise the earlier
        // value, or an empty object, stays.
        if (config != null && config.optJSONObject("extras") != null) {
            extras = config.optJSONObject("extras");
        }
    }

    public void parseFlags(JSONObject config) {
        // Flags follow the same rule as extras: they are kept unless a "flags" object is present.
        if (config != null && config.optJSONObject("flags") != null) {
            flags = config.optJSONObject("flags");
        }
    }

    @Override
    public String toString() {
        // Only the count of config ids is printed, not the ids themselves.
        return "productId=" + productId + " channel=" + channel + " configIds=" + configIds.length
                + " extras=" + extras + " flags=" + flags;
    }
}
