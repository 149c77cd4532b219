package unnamed;

public class ConfigKeys2 {
    public static final String KEY_ONE = com.busket.support.StringDecoder.decode("");
    public static final String KEY_TWO   = com.busket.support.StringDecoder.decode("");
}
