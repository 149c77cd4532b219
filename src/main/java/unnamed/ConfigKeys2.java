/*
 * Holds two string constants, each decoded once at class load.
 */
package unnamed;

public class ConfigKeys2 {
    public static final String KEY_ONE = com.valneria.desktop.StringDecoder.decode("");
    public static final String KEY_TWO   = com.valneria.desktop.StringDecoder.decode("");
}
