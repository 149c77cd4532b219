/*
 * Resolves stats settings by combining a remote source and a local source, each created on first
 * use. Integers and strings prefer the remote value. The URL is cached after it is first resolved
 * and falls back to local, then to a fixed collector address. The feature counts as enabled only
 * when both sources say so.
 */
package unnamed;

import android.text.TextUtils;

public class StatsConfig implements ConfigSource {
    String cachedUrl;

    LocalConfig localConfig;
    RemoteConfig remoteConfig;

    ServiceLocator serviceLocator;

    public StatsConfig(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;

    }

    public LocalConfig getLocalConfig() {
        if (localConfig == null) {
            localConfig = new LocalConfig(serviceLocator.getContext());
        }
        return localConfig;
    }

    @Override
    public int getInt(String key, int defaultInt) {
        int remoteConfigInt = getRemoteConfig().getInt(key,defaultInt);
        // A remote value equal to the default counts as unset, so it defers to local. Example:
        // with default 30, remote 30 and local 60, the result is 60.
        if(remoteConfigInt!=defaultInt){
            return remoteConfigInt;
        }
        return getLocalConfig().getInt(key,defaultInt);
    }

    @Override
    public String getUrl() {
        // Once a non-empty URL is found, it is reused for the life of the object, so later remote
        // or local changes are not seen.
        if (!TextUtils.isEmpty(cachedUrl)) {
            return cachedUrl;
        }

        cachedUrl = getRemoteConfig().getUrl();
        if (!TextUtils.isEmpty(cachedUrl)) {
            return cachedUrl;
        }

        cachedUrl = getLocalConfig().getUrl();
        if (TextUtils.isEmpty(cachedUrl)) {
            cachedUrl = "http://collector.example/stats/collect";
        }
        return cachedUrl;
    }

    public RemoteConfig getRemoteConfig(){
        if(remoteConfig == null){
            remoteConfig = new RemoteConfig(serviceLocator);
        }
        return remoteConfig;
    }

    @Override
    public boolean isEnabled() {
        // A local disable returns early, so the remote config is not created in that case.
        if (!getLocalConfig().isEnabled()) {
            return false;
        }
        return getRemoteConfig().isEnabled();
    }

    @Override
    public String getString() {
        String str = getRemoteConfig().getString();
        if(!TextUtils.isEmpty(str)){
            return str;
        }
        return getLocalConfig().getString();
    }

}
