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

    public AdSettings(JSONObject json) {
        adUnitId = json.optString("adUnitId");
        name = json.optString("name");
        placement = json.optString("placement");
        flags = AdFlags.valueOf(json.optString("format", AdFlags.NATIVE_INFO.name()));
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

    public AdFlags getFlags() {
        return flags;
    }
}
