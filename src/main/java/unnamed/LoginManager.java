/*
 * Process-wide singleton holding a context and the last server time it was given.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the config server's time from its last answer.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private Context context;
    private long serverTime;

    public static LoginManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Stores the value as given, with no check or conversion.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
