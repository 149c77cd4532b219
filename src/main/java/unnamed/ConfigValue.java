/*
 * Contract for values built from one item of a config entry.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A value read from one item of a config entry.
 */
public interface ConfigValue {

    /**
     * ConfigItem.toValue calls this right after the no-argument constructor, so all state must
     * come from the object passed in.
     */
    void parseJSON(JSONObject obj);
}
