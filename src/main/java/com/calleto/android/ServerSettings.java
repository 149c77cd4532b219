package com.calleto.android;

import android.text.TextUtils;

/**
 * Where the senders reach their server. Their own URLs are stripped from this code, so an empty
 * URL is taken from the one setting, the system property "server.url", followed by the
 * endpoint's path. There is no default.
 */
public class ServerSettings {

    public static String url(String url, String path) {
        return TextUtils.isEmpty(url) ? System.getProperty("server.url") + path : url;
    }
}
