/*
 * Reads settings from the AppEnvironment's value map; a missing key becomes an empty string before
 * each getter parses or returns it.
 */
package unnamed;

/**
 * The stats settings that arrive at run time: the values put into the AppEnvironment.
 */
public class RemoteConfig implements ConfigSource {

    private final ServiceLocator serviceLocator;

    public RemoteConfig(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    private String value(String key) {
        String value = AppEnvironment.getInstance().getValues().get(key);
        return value == null ? "" : value;
    }

    @Override
    public int getInt(String key, int defaultInt) {
        try {
            // A missing key or a non-numeric value throws NumberFormatException and yields
            // defaultInt.
            return Integer.parseInt(value(key));
        } catch (NumberFormatException e) {
            return defaultInt;
        }
    }

    @Override
    public String getUrl() {
        return value("url");
    }

    @Override
    public boolean isEnabled() {
        // Enabled unless the value is exactly "false"; a missing key counts as enabled.
        return !"false".equals(value("enabled"));
    }

    @Override
    public String getString() {
        return value("name");
    }
}
