/*
 * Builds request payloads and headers for network calls. buildBaseParams gathers package, locale,
 * display, OS, device identifiers, upgrade status, network type and install age into a JSONObject
 * together with the caller's product and attribution fields, and buildParams adds adset and
 * adgroup on top. buildRequestBody wraps a string as one form field, and buildHeaders adds a
 * timestamp and a sign computed over the body and that timestamp.
 */
package com.calleto.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.Md5Hex;

public class RequestBuilder {

    /**
     * Public and mutable; it wraps the body and the timestamp in the string that buildHeaders
     * hashes, so changing it changes every sign.
     */
    public static String signSeparator = "SIGN_SALT_PLACEHOLDER";
    /**
     * Substituted when Build.VERSION.RELEASE or Build.MODEL is empty.
     */
    public static String unknownValue = "";
    public static String osName = "Android";
    public static String unsignedPlaceholder = "UNSIGNED_TOKEN_PLACEHOLDER";

    public static JSONObject buildParams(final Context context, final int productId, final String channel, final String media, final String campaign,
                                         final String adset, final String adgroup) {
        // Base params are never null; if their build failed partway, adset and adgroup are still
        // added to the partly filled object.
        JSONObject jsonObject = buildBaseParams(context, productId, channel, media, campaign);
        try {
            jsonObject.put("adset", adset);
            jsonObject.put("adgroup", adgroup);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return jsonObject;
    }

    public static JSONObject buildBaseParams(final Context context, final int productId, final String channel, final String media, final String campaign) {
        JSONObject jsonObject = new JSONObject();

        // One try covers every put, so the first exception stops filling, is reported, and the
        // partial object is returned. Example: if getPackageInfo throws, nothing has been put yet
        // and an empty object comes back.
        try {
            final String packageName = context.getPackageName();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            final Resources resources = context.getResources();
            final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            final Locale locale = resources.getConfiguration().locale;

            jsonObject.put("package_name", packageName);
            jsonObject.put("os_language", locale.getLanguage());
            jsonObject.put("country", locale.getCountry());
            jsonObject.put("dpi", displayMetrics.densityDpi);
            jsonObject.put("screen_width", displayMetrics.widthPixels);
            jsonObject.put("screen_height", displayMetrics.heightPixels);
            jsonObject.put("version_name", packageInfo.versionName);
            jsonObject.put("version_code", packageInfo.versionCode);
            jsonObject.put("os_version", TextUtils.isEmpty(Build.VERSION.RELEASE) ? unknownValue : Build.VERSION.RELEASE);
            jsonObject.put("os", osName);
            jsonObject.put("phone_model", TextUtils.isEmpty(Build.MODEL) ? unknownValue : Build.MODEL);

            jsonObject.put("imsi", DeviceIdStore.getImsi(context));
            jsonObject.put("imei", DeviceIdStore.getImei(context));
            jsonObject.put("android_id", DeviceIdStore.getDeviceId(context));
            jsonObject.put("google_aid", DeviceIdStore.getAdvertisingId(context));

            // Passing packageInfo spares isUpgradeUser a second lookup of the running package.
            jsonObject.put("is_upgrade_user", AppInfoUtils.isUpgradeUser(context, packageInfo));
            jsonObject.put("net", NetworkUtil.getNetworkType(context));
            // Install age is measured against the current time, taken once here.
            jsonObject.put("install_days", InstallTimeUtils.getInstallDays(context, System.currentTimeMillis()));

            jsonObject.put("product_id", productId);
            jsonObject.put("channel", channel);
            jsonObject.put("media_source", media);
            jsonObject.put("campaign", campaign);

        } catch(Exception e) {
            ErrorReporter.report(e);
        }

        return jsonObject;
    }

    /**
     * Produces a form body with a single field named "request_data" holding data.
     */
    public static RequestBody buildRequestBody(final String data) {
        HashMap<String, String> postData = new HashMap<String, String>() {{
            put("request_data", data);
        }};

        okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();
        if (postData != null) {
            for (String key : postData.keySet()) {
                String keyStr = key.toString();
                formBody.add(keyStr, postData.get(keyStr));
            }
        }

        return formBody.build();
    }

    /**
     * The signed string is separator + body + separator + timestamp + separator, e.g. body "{}" at
     * timestamp 1700 gives separator, "{}", separator, "1700", separator. When isGzip is false the
     * sign header carries unsignedPlaceholder instead of an MD5.
     */
    public static Headers buildHeaders(final String body, final boolean isGzip) {
        final long timestamp = System.currentTimeMillis();
        final String originSign = signSeparator + body + signSeparator + timestamp + signSeparator;

        String _sign = unsignedPlaceholder;
        if (isGzip) {
            _sign = Md5Hex.md5Hex(originSign.getBytes());
        }

        // _sign is reassigned above and so is not effectively final; the anonymous HashMap below
        // can only capture a final copy.
        final String sign = _sign;
        return Headers.of(new HashMap<String, String>(){{
            put("s-encode-v1", "s232");
            // Uses the same timestamp that went into the signed string, so the header and the sign
            // agree.
            put("s-encode-timestamp", String.valueOf(timestamp));
            put("s-encode-sign", sign);
        }});
    }
}
