/*
 * Fetches a configuration for a request from a server over HTTP. send checks connectivity, builds
 * a JSON body from the request id and device and build parameters, encrypts it, and posts it
 * asynchronously with OkHttp. The response callback decrypts the body, parses a nested JSON
 * object, stamps it with the receive time, and passes the listener either the response or a
 * ResultCode error. Results after sending arrive on OkHttp's callback thread, not the caller's.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.ConfigLoader;
import com.calleto.android.Logger;
import com.calleto.android.NetworkUtil;
import com.calleto.android.RequestBuilder;
import com.calleto.android.ServerSettings;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestSender {
    public static void send(final Context context, final ConfigRequest adRequest, final ConfigListener callback) {
        // With no network, the listener gets NO_NETWORK synchronously and no request is made.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.reportError(StringDecoder.decode("") + adRequest.getId(), ResultCode.NO_NETWORK);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adRequest.getId());
            jsonObject.put(StringDecoder.decode(""), RequestBuilder.buildParams(context, ConfigLoader.getProductId(context), "", BuildInfo.getAppId(),
                    BuildInfo.getVersionName(), BuildInfo.getChannel(), BuildInfo.getBuildType()));
        } catch (JSONException e) {
            // A JSON failure is only reported, and the request still goes out with the fields that
            // were set.
            ErrorReporter.report(e);
        }

        String content = jsonObject.toString();
        if (Logger.isEnabled()) {
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), content);
        }
        try {
            content = StringCipher.encrypt(content, StringDecoder.decode(""));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        RequestBody body = RequestBuilder.buildRequestBody(content);
        if (Logger.isEnabled()) {
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), body.toString());
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), content);
        }

        String baseUrl = ServerSettings.url(StringDecoder.decode(""), "/adconfig");
        Headers mediaType = RequestBuilder.buildHeaders(content, true);
        Request.Builder builder = new Request.Builder();
        builder.url(baseUrl).addHeader(StringDecoder.decode(""), StringDecoder.decode("")).post(body);
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), baseUrl);
        // The call is queued, so send returns before any callback runs.
        enqueue(builder, mediaType, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Transport failures map to IO_ERROR, with the exception text as the detail.
                callback.reportError(e.toString(), ResultCode.IO_ERROR.withDetail(e.toString()));
                if (Logger.isEnabled()) Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // OkHttp allows the body to be read only once, so the whole text is read here.
                String responseBody = response.body().string();
                // Every occurrence of a fixed substring is stripped before decryption.
                responseBody = responseBody.replace(StringDecoder.decode(""), "");

                if (Logger.isEnabled()) Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), responseBody);
                try {
                    // If decryption throws, the undecrypted text goes on to parsing.
                    responseBody = StringCipher.decrypt(responseBody, StringDecoder.decode(""));
                    Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), responseBody);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                try {
                    JSONObject json = null;
                    if (!TextUtils.isEmpty(responseBody)) {
                        json = new JSONObject(responseBody);
                        // The config is a JSON string inside one field of the outer object, so it
                        // is parsed a second time. A missing field gives an empty string, and
                        // parsing that throws JSONException.
                        String adInfo = json.optString(StringDecoder.decode(""));
                        JSONObject adJson = new JSONObject(adInfo);
                        if (null != adJson) {
                            // The local receive time in milliseconds is added before the response
                            // object is built from it.
                            adJson.put(StringDecoder.decode(""), System.currentTimeMillis());
                            ConfigResponse adResponse = new ConfigResponse(adJson);
                            // ConfigResponse decides whether this is an error. On error, the
                            // server's message, reason and code are read only for logging, and the
                            // listener gets NO_FILL with the reason.
                            if (!adResponse.hasError()) {
                                callback.onSuccess(adRequest, adResponse);
                            } else {
                                String serverError, errorReason;
                                int errorCode;
                                serverError = adJson.optString(StringDecoder.decode(""));
                                errorReason = adJson.optString(StringDecoder.decode(""));
                                errorCode = adJson.optInt(StringDecoder.decode(""), 0);
                                if (Logger.isEnabled())
                                    Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + adRequest.getId(),
                                            StringDecoder.decode("") + errorCode, StringDecoder.decode(""), errorReason,
                                            StringDecoder.decode(""), serverError);
                                callback.reportError(errorReason, ResultCode.NO_FILL);
                            }
                        }
                    } else {
                        // TextUtils.isEmpty also treats a null body as empty.
                        callback.reportError(StringDecoder.decode(""), ResultCode.EMPTY_RESPONSE);
                    }
                } catch (JSONException e) {
                    // Malformed JSON at either parse step reaches the listener as IO_ERROR with
                    // the parser message.
                    ErrorReporter.report(e);
                    callback.reportError(StringDecoder.decode("") + e.getMessage(), ResultCode.IO_ERROR.withDetail(e.getMessage()));
                }
            }
        });
    }

    /**
     * Builds a new OkHttpClient for each request and queues the call on it.
     */
    private static void enqueue(Request.Builder builder, Headers mediaType, Callback callback) {
        Request request = builder.headers(mediaType).build();

        new OkHttpClient.Builder().build().newCall(request).enqueue(callback);
    }
}
