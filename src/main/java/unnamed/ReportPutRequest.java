/*
 * BaseApiCall fixed to HTTP PUT; kit, API key, URL and request factory pass through unchanged.
 */
package unnamed;

public class ReportPutRequest extends BaseApiCall {
    public ReportPutRequest(io.fabric.sdk.android.Kit kit, String apiKey, String URL,
            io.fabric.sdk.android.services.network.HttpRequestFactory requestFactory) {
        super(kit, apiKey, URL, requestFactory, io.fabric.sdk.android.services.network.HttpMethod.PUT);
    }
}
