/*
 * Reports whether any network is available, using the app context held by AdManager.
 */
package unnamed;

import com.calleto.android.NetworkUtil;

/**
 * Whether the ads can reach their networks.
 */
public class ConnectivityChecker {

    public static boolean isConnected() {
        // The result depends on AdManager already holding an app context.
        return NetworkUtil.isNetworkAvailable(com.facebook.internal.AdManager.getAppContext());
    }
}
