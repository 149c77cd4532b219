/*
 * Registers an install-attribution listener with the AppsFlyer SDK and turns the conversion data
 * it delivers into a referrer report. One instance is created eagerly and builds the listener in
 * its constructor; initialize() then stores the application context and hands the listener to the
 * SDK, and setCallback() sets the receiver of later notifications. When conversion data arrives,
 * selected attributes are extracted and the data is sorted into one of five cases. The matching
 * GaReferReceiver method is called, the raw map is saved with ReferrerStore, and the callback is
 * notified at once, then again five seconds later if the report call returned true.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valneria.desktop.StringDecoder;
import com.coby.wheel.receiver.GaReferReceiver;
import com.calleto.android.Logger;

import java.util.Map;

public class ReferrerTracker {

    /**
     * The SDK key passed to both init and startTracking.
     */
    private static final String DEV_KEY = StringDecoder.decode("");
    public static final String TAG = StringDecoder.decode("");
    /**
     * Created when the class loads, so the listener already exists when initialize() reads it.
     */
    private static ReferrerTracker instance = new ReferrerTracker();
    private com.appsflyer.AppsFlyerConversionListener conversionListener;
    /**
     * Set through setCallback() and read on each conversion event and again when the delayed task
     * runs, so a callback replaced within the delay is the one notified.
     */
    private ReferrerCallback callback;
    private Context applicationContext;

    private void init() {

        conversionListener = new com.appsflyer.AppsFlyerConversionListener() {

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                Logger.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + conversionData);

                // Null or empty conversion data is ignored entirely: nothing is reported or
                // stored, and no callback is made.
                if (conversionData != null && !conversionData.isEmpty()) {
                    // While SdkGate reports disabled, the data is neither reported nor stored and
                    // the callback is not notified.
                    if (SdkGate.isDisabled()) {
                        return;
                    }

                    // Each field starts as an empty string, so an attribute absent from the map is
                    // passed on as "" rather than null.
                    String campaignId = "";
                    String campaign = "";
                    String adset = "";
                    String adsetId = "";
                    String adgroup = "";
                    String adgroupId = "";
                    boolean isFirstLaunch = false;
                    String mediaSource = "";
                    String status = "";
                    for (String attrName : conversionData.keySet()) {
                        // Null or empty attribute names are skipped before any comparison.
                        if (TextUtils.isEmpty(attrName)) {
                            continue;
                        }
                        if (Logger.isEnabled()) {
                            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + attrName + StringDecoder.decode("") + conversionData.get(attrName));
                        }

                        // Each name is matched against at most one known attribute; names that
                        // match none are only logged.
                        if (attrName.equals(StringDecoder.decode(""))) {
                            // Only a value equal to "true", ignoring case, sets the flag.
                            isFirstLaunch = conversionData.get(attrName).equalsIgnoreCase(Boolean.TRUE.toString());
                        } else if (attrName.equals(StringDecoder.decode(""))) {
                            campaign = conversionData.get(attrName);
                        } else if (attrName.equals(StringDecoder.decode(""))) {
                            mediaSource = conversionData.get(attrName);
                        } else if (attrName.equals(StringDecoder.decode(""))) {
                            campaignId = conversionData.get(attrName);
                        } else if (attrName.equals(StringDecoder.decode(""))) {
                            status = conversionData.get(attrName);
                        } else if (attrName.equals(StringDecoder.decode(""))) {
                            adset = conversionData.get(attrName);
                        } else if (attrName.equals(StringDecoder.decode(""))) {
                            adsetId = conversionData.get(attrName);
                        } else if (attrName.equals(StringDecoder.decode(""))) {
                            adgroup = conversionData.get(attrName);
                        } else if (attrName.equals(StringDecoder.decode(""))) {
                            adgroupId = conversionData.get(attrName);
                        }
                    }

                    // isFBCampagin is true when isFirstLaunch is set, or else when mediaSource
                    // matches one fixed value, ignoring case.
                    boolean isFBCampagin = isFirstLaunch;
                    if (!isFBCampagin) {
                        if (StringDecoder.decode("").equalsIgnoreCase(mediaSource)) {
                            isFBCampagin = true;
                        }
                    }

                    // This second case applies only outside the first one, when the media source
                    // matches either of two fixed values, or when a campaign id is present,
                    // differs from one fixed value and the media source is empty.
                    boolean isMediaSourceKnown = !isFBCampagin && (StringDecoder.decode("").equalsIgnoreCase(mediaSource) || StringDecoder.decode("").equalsIgnoreCase(mediaSource)
                            || !TextUtils.isEmpty(campaignId) && !StringDecoder.decode("").equalsIgnoreCase(campaignId) && TextUtils.isEmpty(mediaSource));

                    // This third case applies only when neither earlier case did, and either the
                    // status equals a fixed value or the media source is empty.
                    boolean isKnownSource = !isFBCampagin && !isMediaSourceKnown && (StringDecoder.decode("").equals(status) || TextUtils.isEmpty(mediaSource));

                    // The delayed callback only fires when reporting the referrer succeeded
                    boolean shouldStartDelayed;
                    // The cases are tried in order and the first that holds wins; a non-empty
                    // media source not caught earlier gets its own report with the media source in
                    // the campaign slot, and anything left uses the fallback report.
                    if (isFBCampagin) {
                        shouldStartDelayed = GaReferReceiver.sendReferrer(StringDecoder.decode(""), "", campaign, adset, adsetId, adgroup, adgroupId);
                    } else if (isMediaSourceKnown) {
                        shouldStartDelayed = GaReferReceiver.sendReferrer(StringDecoder.decode(""), "", campaign, adset, adsetId, adgroup, adgroupId);
                    } else if (isKnownSource) {
                        shouldStartDelayed = GaReferReceiver.sendOrganicReferrer(StringDecoder.decode(""), "", campaign, adset, adsetId, adgroup, adgroupId);
                    } else if (!TextUtils.isEmpty(mediaSource)) {
                        shouldStartDelayed = GaReferReceiver.sendReferrer(StringDecoder.decode(""), "", mediaSource, adset, adsetId, adgroup, adgroupId);
                    } else {
                        shouldStartDelayed = GaReferReceiver.sendFallbackReferrer(StringDecoder.decode(""), "", campaign, adset, adsetId, adgroup, adgroupId);
                    }
                    // The raw map is stored whichever report was chosen and whether or not it
                    // returned true.
                    ReferrerStore.store(applicationContext, conversionData);
                    // The immediate notification fires before the delayed one is scheduled, and
                    // only if a callback has been set.
                    if (null != callback) {
                        callback.onReferrerReceived();
                    }
                    if (shouldStartDelayed) {
                        // The delayed task runs on the main thread after 5000 ms and reads the
                        // callback field again at that time.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    callback.onReferrerDelayed();
                                }
                            }
                        }, 5000);
                    }
                }
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                // Attribution data for app opens is stored as it is, with no report and no
                // callback; null or empty maps are skipped.
                if (attributionData == null || attributionData.isEmpty()) {
                    return;
                }
                ReferrerStore.store(applicationContext, attributionData);
            }

            // SDK failures are ignored, so no callback fires when conversion data cannot be
            // loaded.
            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };
    }

    /**
     * Requires a non-null context, of which only the application context is kept; the SDK is then
     * set up with the listener, tracking starts for the given application, and SDK debug logging
     * is turned off.
     */
    public static void initialize(Application application, Context context) {
        // The context is in place before the listener is handed to the SDK on the next line, so
        // events delivered through it can use the context.
        instance.applicationContext = context.getApplicationContext();
        com.appsflyer.AppsFlyerLib.getInstance().init(DEV_KEY, instance.conversionListener, instance.applicationContext);
        com.appsflyer.AppsFlyerLib.getInstance().startTracking(application, DEV_KEY);
        com.appsflyer.AppsFlyerLib.getInstance().setDebugLog(false);
    }

    public static void setCallback(ReferrerCallback reffererCallback) {
        instance.callback = reffererCallback;
    }

    /**
     * Private, so the static instance is the only one; constructing it builds the listener.
     */
    private ReferrerTracker() {
        init();
    }
}
