/*
 * Builds one config request per sendRequest call and reports its outcome to the ReportListener.
 * The ids, the test flag and the device parameters go into a JSON body, which StringCipher encodes
 * before OkHttp posts it to the config path of the given url. Every outcome reaches the callback
 * with the same ids and resetUpdateTimestamp, so the listener can tell which request finished: a
 * failure to build, a network error, an answer that fails to decode, or a decoded answer.
 */
package unnamed;

import android.content.Context;

import com.calleto.android.ConfigLoader;
import com.calleto.android.Logger;
import com.calleto.android.RequestBuilder;
import com.calleto.android.ServerSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches remote configs for ConfigManager: posts the ids with the device's parameters, encoded
 * like the other senders, and hands the decoded answer back with the ids and flag it was sent
 * with.
 */
public class RequestSender {

    private static final String TAG = "ConfigSender";

    private final Context context;
    private final ReportListener callback;
    /**
     * Sent as the "test" field of every later request; false until setTestMode is called.
     */
    private boolean testMode;

    public RequestSender(Context context, ReportListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void sendRequest(final int[] ids, String url, final boolean resetUpdateTimestamp) {
        Request request;
        try {
            JSONObject json = new JSONObject();
            json.put("ids", new JSONArray(ids));
            json.put("test", testMode);
            json.put("params", RequestBuilder.buildParams(context, ConfigLoader.getProductId(context), "",
                    BuildInfo.getAppId(), BuildInfo.getVersionName(), BuildInfo.getChannel(), BuildInfo.getBuildType()));
            String content = StringCipher.encrypt(json.toString(), "");
            request = new Request.Builder().url(ServerSettings.url(url, "/config"))
                    .headers(RequestBuilder.buildHeaders(content, true))
                    .post(RequestBuilder.buildRequestBody(content)).build();
        } catch (Exception e) {
            ErrorReporter.report(e);
            callback.onFailure("", ids, resetUpdateTimestamp, e.toString());
            return;
        }
        // A new client is built for every call; enqueue runs the request off the calling thread,
        // so the callbacks arrive on OkHttp's threads, not the main thread.
        new OkHttpClient.Builder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure("", ids, resetUpdateTimestamp, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                Logger.logDebug(TAG, "config answer ", body);
                // If the body fails to decode, the raw body goes to onFailure so the caller can
                // see what arrived.
                try {
                    callback.onResponse(StringCipher.decrypt(body, ""), ids, resetUpdateTimestamp);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    callback.onFailure(body, ids, resetUpdateTimestamp, e.toString());
                }
            }
        });
    }
}
