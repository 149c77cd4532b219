/*
 * Stand-in for Fabric's base API call: a kit's request to a URL with its API key and method.
 */
package unnamed;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.network.HttpMethod;
import io.fabric.sdk.android.services.network.HttpRequestFactory;

public class BaseApiCall {

    protected final Kit kit;
    protected final String apiKey;
    protected final String url;
    protected final HttpRequestFactory requestFactory;
    protected final HttpMethod method;

    public BaseApiCall(Kit kit, String apiKey, String url, HttpRequestFactory requestFactory, HttpMethod method) {
        this.kit = kit;
        this.apiKey = apiKey;
        this.url = url;
        this.requestFactory = requestFactory;
        this.method = method;
    }
}
