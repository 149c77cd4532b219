/*
 * Holds the config ids this install fetches, copied in from DeviceInfo.
 */
package unnamed;

/**
 * The ids of the remote configs this install fetches, as the raw config lists them.
 */
public class ConfigKeys {

    public static int[] ALL = new int[0];

    public static void setDeviceInfo(DeviceInfo info) {
        // ALL is empty until this runs. After it runs, ALL refers to the same array.
        // DeviceInfo.parseJSON assigns a new array, so a later parse is not seen here until this
        // is called again.
        ALL = info.configIds;
    }
}
