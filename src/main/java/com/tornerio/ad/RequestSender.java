/*
 * Posts an encrypted ad request and returns the decrypted reply through a ResponseCallback. send
 * builds a JSON object from device and product parameters plus the caller's map. It encrypts the
 * text, builds the body and headers, and queues an asynchronous OkHttp POST to the server URL with
 * an "/ad" path. The response is cleaned, decrypted and parsed, and the inner object under one
 * decoded key goes to onSuccess. Network absence, I/O failure, empty replies and JSON errors all
 * go to onError.
 */
package com.tornerio.ad;

import android.content.Context;
import android.text.TextUtils;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.ConfigLoader;
import com.calleto.android.Logger;
import com.calleto.android.NetworkUtil;
import com.calleto.android.RequestBuilder;
import com.calleto.android.ServerSettings;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildInfo;
import unnamed.ErrorReporter;
import unnamed.ResponseCallback;
import unnamed.StringCipher;

public class RequestSender {

    /**
     * Returns at once; the callback fires later on an OkHttp thread, except for the no-network
     * case, which calls onError synchronously.
     */
    public void send(Context paramContext, String url, Map<String, String> paramMap, final ResponseCallback paramResponseCallback) {

        if (!NetworkUtil.isNetworkAvailable(paramContext)) { // 无网络
            paramResponseCallback.onError(StringDecoder.decode(""));
            return;
        }
        // Device parameters are nested under one decoded key; caller entries are then added at the
        // top level.
        final JSONObject localJSONObject1 = new JSONObject();
        try {
            localJSONObject1.put(
                    StringDecoder.decode(""),
                    RequestBuilder.buildParams(paramContext,
                            ConfigLoader.getProductId(paramContext),
                            "",
                            BuildInfo.getManufacturer(),
                            BuildInfo.getModel(),
                            BuildInfo.getBrand(),
                            BuildInfo.getSdkVersion()));
        } catch (JSONException e) {
            // A failure here is only reported, and the body is built from whatever was added.
            ErrorReporter.report(e);
        }
        try {
            // A caller key equal to an earlier key, including the device-parameter key, replaces
            // that value.
            Iterator<Map.Entry<String, String>> itor = paramMap.entrySet().iterator();
            Map.Entry<String, String> entry = null;
            while (itor.hasNext()) {
                entry = itor.next();
                localJSONObject1.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }

        String s1 = localJSONObject1.toString();
        if (Logger.isEnabled()) {
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), s1);
        }
        try {
            // If encryption throws, s1 keeps the plain JSON text and that is what gets sent.
            s1 = StringCipher.encrypt(s1, StringDecoder.decode(""));
        } catch (Exception localException) {
            ErrorReporter.report(localException);
        }
        RequestBody body = RequestBuilder.buildRequestBody(s1);
        if (Logger.isEnabled()) {
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), body.toString());
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""), s1);
        }
        // Headers are derived from the final body string, whether encrypted or not.
        Headers headers = RequestBuilder.buildHeaders(s1, true);
        Request.Builder localBuilder = new Request.Builder();
        // ServerSettings.url combines the caller's url with the "/ad" path.
        localBuilder.url(ServerSettings.url(url, "/ad"))
                .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .post(body);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call paramAnonymousCall, IOException paramAnonymousIOException) {
                paramResponseCallback.onError(paramAnonymousIOException.toString());
                if (Logger.isEnabled())
                    Logger.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode(""), paramAnonymousIOException.toString());
            }

            @Override
            public void onResponse(Call paramAnonymousCall, Response paramAnonymousResponse) {
                try {
                    // Reads the whole body and removes every occurrence of a decoded substring
                    // before decryption.
                    String str1 = paramAnonymousResponse.body().string().replace(StringDecoder.decode(""), "");
                    if (Logger.isEnabled()) {
                        Logger.logDebug(StringDecoder.decode(""),
                                StringDecoder.decode(""), str1);
                    }
                    try {
                        // If decryption throws, str1 stays as received and parsing is still
                        // attempted.
                        str1 = StringCipher.decrypt(str1, StringDecoder.decode(""));
                        Logger.logDebug(StringDecoder.decode(""),
                                StringDecoder.decode(""), str1);
                    } catch (Exception localException3) {
                        ErrorReporter.report(localException3);
                    }
                    try {
                        if (!TextUtils.isEmpty(str1)) {
                            JSONObject localJSONObject1 = new JSONObject(str1);
                            // optString yields an empty string for a missing field, which makes
                            // this inner parse throw and leads to onError.
                            JSONObject localJSONObject2 = new JSONObject(localJSONObject1.optString(StringDecoder.decode("")));
                            if (localJSONObject2 != null)
                                paramResponseCallback.onSuccess(localJSONObject2.toString());
                        } else {
                            paramResponseCallback.onError(StringDecoder.decode(""));
                        }
                    } catch (JSONException localJSONException1) {
                        ErrorReporter.report(localJSONException1);
                        paramResponseCallback.onError(StringDecoder.decode("") + localJSONException1.getMessage());
                    }
                } catch (Throwable localThrowable) {
                    // Anything thrown while reading the body is rethrown unchecked to OkHttp, and
                    // the callback gets neither onSuccess nor onError.
                    throw rethrow(localThrowable);
                }
            }

            // Rethrows any throwable without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // Because of erasure, the cast does nothing at runtime and T is inferred as an
                // unchecked type at the call site, so checked exceptions pass through undeclared;
                // the method never returns normally.
                throw (T) thrown;
            }
        };

        enqueue(localBuilder, headers, callback);

    }

    private void enqueue(Request.Builder paramBuilder, Headers paramHeaders, Callback paramCallback) {
        Request request = paramBuilder.headers(paramHeaders).build();
        // A new OkHttpClient is built for every request; enqueue runs the call on OkHttp's
        // dispatcher and invokes the callback on that thread.
        OkHttpClient client = new OkHttpClient.Builder().build();
        client.newCall(request).enqueue(paramCallback);
    }

}
