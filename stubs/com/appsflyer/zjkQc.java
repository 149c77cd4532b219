/*
 * Stand-in for the AppsFlyer SDK's conversion listener, under the obfuscated name the code calls:
 * install conversion data, app-open attribution, and their failures.
 */
package com.appsflyer;

import java.util.Map;

public interface zjkQc {
    void TOIUN(Map<String, String> conversionData);

    void yLysn(Map<String, String> attributionData);

    void TOIUN(String errorMessage);

    void yLysn(String errorMessage);
}
