/*
 * Requests native ad data for a placement string through a RequestSender and turns the JSON reply
 * into a NativeAdInfo. Results are posted to a Handler created on the calling thread, so the
 * listener is always called on that thread. The listener gets onAdLoaded with the parsed info, or
 * onAdError when the reply is empty or cannot be parsed, or onAdError with the sender's error
 * text. With a null listener the request still runs and its result is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tornerio.ad.RequestSender;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigLoader implements AdRequester {
    @Override
    public void load(Context context, final String placements,
                     @Nullable final AdEventListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put(com.valneria.desktop.StringDecoder.decode(""), placements);
        // new Handler() binds to the current thread's Looper, so load must be called from a thread
        // that has one (such as the main thread), or the constructor throws.
        final Handler handler = new Handler();
        RequestSender sender = new RequestSender();
        sender.send(context, com.valneria.desktop.StringDecoder.decode(""), params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(final String response) {
                        // Parsing runs on the thread that delivers the response, before anything
                        // is posted. An empty response counts as a failure.
                        final NativeAdInfo info = TextUtils.isEmpty(response) ? null : parseInfo(response);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    if (info != null) {
                                        listener.onAdLoaded(info);
                                    } else {
                                        listener.onAdError(new com.tornerio.ad.AdError(com.valneria.desktop.StringDecoder.decode("")));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final String err) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onAdError(new com.tornerio.ad.AdError(err));
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Top-level fields are read with optString, so a missing field becomes an empty string rather
     * than null and does not fail parsing.
     */
    private NativeAdInfo parseInfo(String info) {
        try {
            JSONObject number = new JSONObject(info);
            NativeAdInfo nativeAdInfo = new NativeAdInfo();
            String bundle = number.optString(com.valneria.desktop.StringDecoder.decode(""));
            String ext = number.optString(com.valneria.desktop.StringDecoder.decode(""));
            String mix = number.optString(com.valneria.desktop.StringDecoder.decode(""));
            String accountId = number.optString(com.valneria.desktop.StringDecoder.decode(""));
            String ul = number.optString(com.valneria.desktop.StringDecoder.decode(""));
            String traceData = number.optString(com.valneria.desktop.StringDecoder.decode(""));
            nativeAdInfo.setBundle(bundle);
            nativeAdInfo.setDeepLink(ext);
            nativeAdInfo.setMix(mix);
            nativeAdInfo.setAppName(accountId);
            nativeAdInfo.setExtra(ul);
            nativeAdInfo.setSourceId(traceData);

            // The nested list arrives as a string field and is parsed a second time. If it is
            // missing, optString gives an empty string, which makes the JSONArray constructor
            // throw, and the whole result becomes null.
            String data = number.optString(com.valneria.desktop.StringDecoder.decode(""));
            JSONArray dataArray = new JSONArray(data);
            if (dataArray != null && dataArray.length() > 0) {
                // Only the first element is used; any further elements are ignored.
                JSONObject dataObject = dataArray.getJSONObject(0);

                String desc = dataObject.optString(com.valneria.desktop.StringDecoder.decode(""));
                String iconUrl = dataObject.optString(com.valneria.desktop.StringDecoder.decode(""));
                String imageUrl = dataObject.optString(com.valneria.desktop.StringDecoder.decode(""));
                String promotionBody = dataObject.optString(com.valneria.desktop.StringDecoder.decode(""));
                String pkgName = dataObject.optString(com.valneria.desktop.StringDecoder.decode(""));

                nativeAdInfo.setDesc(desc);
                nativeAdInfo.setIconUrl(iconUrl);
                nativeAdInfo.setImageUrl(imageUrl);
                nativeAdInfo.setPromotionBody(promotionBody);
                nativeAdInfo.setPkgName(pkgName);
            }

            return nativeAdInfo;
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return null;
        }
    }
}
