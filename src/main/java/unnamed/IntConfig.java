/*
 * Holds one integer read from a JSON object, defaulting to 0 when the key is missing or cannot be
 * read as a number; a null object leaves the value unchanged.
 */
package unnamed;

import com.valneria.desktop.StringDecoder;

import org.json.JSONObject;

public class IntConfig implements ConfigValue {

    public static IntConfig create() {
        return new IntConfig();
    }

    public int value;

    @Override
    public void parseJSON(JSONObject obj) {
        if (obj != null) {
            value = obj.optInt(StringDecoder.decode("").trim(), 0);
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + value;
    }
}
