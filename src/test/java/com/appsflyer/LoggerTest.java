/*
 * Checks that AFLogger drops messages below the level set in AppsFlyerProperties. With WARNING
 * set, only the warning of the three calls reaches the SDK's tag, as Log.WARN with its text.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void logsAtAndAboveTheConfiguredLevelOnly() {
        AppsFlyerProperties.getInstance().set("logLevel", AFLogger.LogLevel.WARNING.getLevel());
        // Clears logs captured earlier so the count of 1 covers only this test.
        ShadowLog.clear();
        AFLogger.afWarnLog("warned");
        AFLogger.afDebugLog("debugged");
        AFLogger.afRDLog("verbose");
        assertEquals(1, ShadowLog.getLogsForTag("AppsFlyer_4.8.11").size());
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("AppsFlyer_4.8.11").get(0).type);
        assertEquals("warned", ShadowLog.getLogsForTag("AppsFlyer_4.8.11").get(0).msg);
    }
}
