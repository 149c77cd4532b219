/*
 * Turns one JSON item of a config entry into a typed ConfigValue on request. The value class is
 * built by reflection and then fills itself from the stored JSON.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One item (level) of a config entry, turned into a ConfigValue on request.
 */
public class ConfigItem {

    final JSONObject json;

    public ConfigItem(JSONObject json) {
        this.json = json;
    }

    /**
     * The type must have a no-argument constructor that reflection can reach. A failure in
     * construction or in parseJSON is reported, and the method returns null, so callers must check
     * the result for null.
     */
    public <T extends ConfigValue> T toValue(Class<T> type) {
        try {
            T value = type.getDeclaredConstructor().newInstance();
            value.parseJSON(json);
            return value;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
