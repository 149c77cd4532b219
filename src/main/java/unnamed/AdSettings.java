/*
 * Parsed once from a JSON object into final fields; AdFetcher switches on getFlags() to pick the
 * loader. Missing keys fall back to defaults instead of failing, except a format name that is no
 * AdFlags constant.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The config of one network loader: its ad unit, name, placement and format.
 */
public class AdSettings {

    private final String adUnitId;
    private final String name;
    private final String placement;
    private final AdFlags flags;
    private final Policy policy;

    /** Whether the network may load video interstitials. */
    public static class Policy {
        private final boolean videoEnabled;

        Policy(boolean videoEnabled) {
            this.videoEnabled = videoEnabled;
        }

        public boolean isVideoEnabled() {
            return videoEnabled;
        }

        @Override
        public String toString() {
            return "video=" + videoEnabled;
        }
    }

    public AdSettings(JSONObject json) {
        // optString never returns null, so these getters are non-null even when a key is absent.
        adUnitId = json.optString("adUnitId");
        name = json.optString("name");
        placement = json.optString("placement");
        // A missing format means NATIVE_INFO. An unknown name, or one in different case, makes
        // valueOf throw IllegalArgumentException, and construction fails.
        flags = AdFlags.valueOf(json.optString("format", AdFlags.NATIVE_INFO.name()));
        // A missing video key reads as false.
        policy = new Policy(json.optBoolean("video"));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getName() {
        return name;
    }

    public String getPlacement() {
        return placement;
    }

    public Policy getPolicy() {
        return policy;
    }

    public AdFlags getFlags() {
        return flags;
    }
}
