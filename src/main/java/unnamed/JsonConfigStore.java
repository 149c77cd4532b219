/*
 * Saves configuration responses as JSON in the config area of secure storage, keyed by the request
 * id, and loads them back. Fetching is handed to the network sender along with the caller's
 * listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;
import com.calleto.android.Md5Utils;
import com.calleto.android.SecureStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigStore implements ConfigStore {

    @Override
    public ConfigResponse loadCached(ConfigRequest request, boolean check) {
        // Returns null when nothing is stored, when the JSON does not parse, or when check is set
        // and the response is not valid. Without check, any parsed response is returned.
        String json = SecureStore.get(
                StorageKeys.Area.CONFIG, getKey(request.getId()), true);
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ConfigResponse response = new ConfigResponse(object);
            if (response != null) {
                if (!check) {
                    return response;
                }
                if (response.isValid()) {
                    return response;
                }
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
            Logger.logDebug(StringDecoder.decode(""),
                    StringDecoder.decode("") + e.toString());
        }
        return null;
    }

    @Override
    public void fetch(Context context, ConfigRequest request,
                      ConfigListener listener) {
        NetworkRequestSender.send(context, request, listener);
    }

    @Override
    public void saveCached(ConfigRequest request,
                           ConfigResponse response) {
        Logger.logDebug(StringDecoder.decode(""),
                StringDecoder.decode("") + StorageKeys.Area.CONFIG
                        + StringDecoder.decode("")
                        + Md5Utils.toTrimmedString(response.data));
        // Writes the trimmed form of the response data under the same key that loadCached reads.
        SecureStore.put(
                StorageKeys.Area.CONFIG,
                getKey(request.getId()),
                Md5Utils.toTrimmedString(response.data), true);
    }

    @Override
    public AdSettings getSettings(ConfigResponse response) {
        return response.getSettings();
    }

    @Override
    public boolean contains(List<AdFlags> values, AdFlags value) {
        // Compares by identity and keeps scanning after a match; a null or empty list gives false.
        boolean matched = false;
        if (values != null && values.size() > 0) {
            for (AdFlags nop : values) {
                if (nop == value) {
                    matched = true;
                }
            }
        }
        return matched;
    }

    private String getKey(int checksum) {
        // A fixed prefix followed by the id in decimal, so each request id gets its own entry.
        return StringDecoder.decode("") + checksum;
    }

}
