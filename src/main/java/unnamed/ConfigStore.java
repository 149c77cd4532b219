/*
 * Contract for the ad-config cache. Callers read a cached response, or fetch one for a request
 * with the answer sent to a ConfigListener. They then save it and read its AdSettings.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The ad-config cache: configs by request id, fetched from the ad-config server and kept locally.
 */
public interface ConfigStore {

    ConfigResponse loadCached(ConfigRequest request, boolean check);

    void fetch(Context context, ConfigRequest request, ConfigListener listener);

    void saveCached(ConfigRequest request, ConfigResponse response);

    AdSettings getSettings(ConfigResponse response);

    boolean contains(List<AdFlags> values, AdFlags value);
}
