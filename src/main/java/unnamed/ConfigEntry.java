/*
 * Holds one config's id and its ConfigItems. parseJSON replaces both from a JSON object. toJson
 * writes them back in the same shape, from each item's stored json.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One remote config: its id and its items, one per level. toJson() is read back by parseJSON().
 */
public class ConfigEntry {

    private int id;
    private final ArrayList<ConfigItem> items = new ArrayList<>();

    public void parseJSON(JSONObject obj) {
        id = obj.optInt("id");
        // Cleared first, so parsing again replaces the items instead of appending to them.
        items.clear();
        JSONArray array = obj.optJSONArray("items");
        // A missing items array leaves the list empty, and a missing id reads as 0.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ConfigItem(array.optJSONObject(i)));
        }
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            JSONArray array = new JSONArray();
            for (ConfigItem item : items) {
                // Writes each item's json as stored, so the output is what was parsed, not a
                // rebuild from fields.
                array.put(item.json);
            }
            obj.put("items", array);
        } catch (JSONException e) {
            // A put failure is reported, and the partly filled object is still returned.
            ErrorReporter.report(e);
        }
        return obj;
    }

    public ArrayList<ConfigItem> getItems() {
        // Returns the live list, so a caller's changes show up in toJson.
        return items;
    }
}
