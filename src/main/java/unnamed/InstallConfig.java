/*
 * Supplies the app details that an install event reports.
 */
package unnamed;

import android.content.Context;

/**
 * What an install event reports of the app that showed the ad.
 */
public interface InstallConfig {
    Context getContext();

    String getAppId();

    String getDevKey();

    String getVersion();

    String getChannel();
}
