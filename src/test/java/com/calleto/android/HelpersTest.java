/*
 * Tests the shared Android helpers against Robolectric's Application. Its package manager,
 * telephony service and files directory are shadowed, so each test sets the device state it needs
 * and reads back the helper's answer. A few tests rely on the app's own resources: its label, the
 * raw config with productId and the layout_privacy layout.
 */
package com.calleto.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.valneria.desktop.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.Headers;
import unnamed.Md5Hex;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a package with the shadow package manager so installed-package lookups find it;
     * only its name is set.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void appInfoLookups() {
        String own = app.getPackageName();
        assertTrue(AppInfoUtils.isInstalled(app, own));
        assertFalse(AppInfoUtils.isInstalled(app, "com.missing"));
        assertEquals("1.0", AppInfoUtils.getVersionName(app, own));
        assertEquals(-1, AppInfoUtils.getVersionCode(app, "com.missing"));
        assertEquals("Desktop", AppInfoUtils.getAppLabel(app, own));
        PackageInfo info = new PackageInfo();
        info.firstInstallTime = 1000;
        info.lastUpdateTime = 1000;
        // isUpgradeUser compares the two times: equal install and update times (1000, 1000) mean a
        // first install, while a later update (2000) marks an upgrade.
        assertFalse(AppInfoUtils.isUpgradeUser(app, info));
        info.lastUpdateTime = 2000;
        assertTrue(AppInfoUtils.isUpgradeUser(app, info));
        assertEquals(R.layout.layout_privacy, AppInfoUtils.getResourceId(app, "layout_privacy", 11));
    }

    @Test
    public void chinaSimByOperatorWhenReadyElseByLocale() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Marks the SIM ready so the operator codes set next decide the answer: "46001" counts,
        // "310260" does not.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator("46001");
        assertTrue(CarrierUtils.isChinaSim(app));
        shadowOf(tm).setSimOperator("310260");
        assertFalse(CarrierUtils.isChinaSim(app));
        // A null context gives false rather than an exception.
        assertFalse(CarrierUtils.isChinaSim(null));
    }

    @Test
    public void rawConfigAndProductId() {
        // The raw config is a JSON object with productId 1001 in this app; getProductId returns
        // the same value.
        assertEquals(1001, ConfigLoader.loadConfig(app).optInt("productId"));
        assertEquals(1001, ConfigLoader.getProductId(app));
        // An unknown config name gives null, not an empty object.
        assertNull(ConfigLoader.loadConfig(app, "no_such_config"));
        // No config and no application meta-data: no id.
        assertEquals(0, ConfigLoader.getProductId(app, "no_such_config"));
    }

    @Test
    public void fileWriteAndReadBack() {
        // The test never creates the directories d/e, so writeString has to make them for the
        // write to succeed.
        String path = new File(app.getFilesDir(), "d/e/f.txt").getPath();
        assertTrue(FileUtils.writeString("hello", path));
        assertEquals("hello", FileUtils.readFile(path));
        // Writing an empty string reports false.
        assertFalse(FileUtils.writeString("", path));
    }

    @Test
    public void md5IsUpperHex() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.md5("abc"));
    }

    @Test
    public void packageBlackAndWhiteLists() {
        install("com.other");
        // The blacklist is comma-separated and matches if any listed package is installed, so
        // "com.x,com.other" hits through com.other while "com.x" alone does not.
        assertTrue(PackageFilter.isBlacklisted(app, "com.x,com.other"));
        assertFalse(PackageFilter.isBlacklisted(app, "com.x"));
        // An empty whitelist passes; a non-empty one needs one of its packages installed.
        assertTrue(PackageFilter.isWhitelisted(app, ""));
        assertTrue(PackageFilter.isWhitelisted(app, "com.other"));
        assertFalse(PackageFilter.isWhitelisted(app, "com.x"));
    }

    @Test
    public void requestParamsFormBodyAndSignedHeaders() throws Exception {
        // The stored device id is what buildParams reports as android_id.
        DeviceIdStore.setDeviceId(app, "dev-1");
        // The last string argument comes back as adgroup; product id 7 comes back as product_id.
        JSONObject params = RequestBuilder.buildParams(app, 7, "ch", "media", "camp", "set", "group");
        assertEquals(app.getPackageName(), params.getString("package_name"));
        assertEquals(7, params.getInt("product_id"));
        assertEquals("dev-1", params.getString("android_id"));
        assertEquals("group", params.getString("adgroup"));

        // The body is a form whose single field, request_data, carries the given string.
        FormBody body = (FormBody) RequestBuilder.buildRequestBody("data");
        assertEquals("request_data", body.name(0));
        assertEquals("data", body.value(0));

        // With signing on, s-encode-sign is the MD5 hex of sep, body, sep, timestamp, sep, where
        // the timestamp is the s-encode-timestamp header sent with it. For body "x" and timestamp
        // T the input is sep x sep T sep. With signing off the header holds unsignedPlaceholder.
        Headers signed = RequestBuilder.buildHeaders("x", true);
        String ts = signed.get("s-encode-timestamp");
        String salt = RequestBuilder.signSeparator;
        assertEquals(Md5Hex.md5Hex((salt + "x" + salt + ts + salt).getBytes()), signed.get("s-encode-sign"));
        assertEquals(RequestBuilder.unsignedPlaceholder, RequestBuilder.buildHeaders("x", false).get("s-encode-sign"));
    }

    @Test
    public void prefsPerName() {
        // getInstance returns one cached PrefsStore per name. A new PrefsStore of the same name
        // reads what the cached one wrote, while another name sees none of it.
        PrefsStore a = SpHelper.getInstance("a", app);
        assertSame(a, SpHelper.getInstance("a", app));
        a.putInt("k", 3);
        assertEquals(3, new PrefsStore(app, "a").getInt("k", 0));
        assertEquals(0, SpHelper.getInstance("b", app).getInt("k", 0));
    }

    @Test
    public void loggingIsOffUnlessTheLogFlagIsSet() {
        ShadowLog.clear();
        Logger.logInfo("T", "m");
        Logger.logError("T", "a", "b");
        // The log flag is off by default, so neither call reaches the log.
        assertFalse(Logger.isEnabled());
        assertTrue(ShadowLog.getLogsForTag("T").isEmpty());
    }
}
