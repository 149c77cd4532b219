/*
 * Read-only access to the stats settings: ints by key, the upload URL, an enabled switch and a
 * name.
 */
package unnamed;

/**
 * The stats SDK's settings from one source.
 */
public interface ConfigSource {

    int getInt(String key, int defaultInt);

    String getUrl();

    boolean isEnabled();

    String getString();
}
