/*
 * Loads one Unity Ads placement. isReady() holds back until WaitingActivity has an activity,
 * because initialization needs one. handleAsync() then initializes the SDK with the unityGameId
 * from the raw config and asks for the placement. Completion comes through the listener: when the
 * SDK reports this placement ready, it wraps the placement and calls complete(). Start, finish and
 * error events go to attach(), pause() and failWith().
 */
package unnamed;

import android.app.Activity;

import com.calleto.android.ConfigLoader;
import com.skrr.ness.request.base.AdRequest;
import com.skrr.ness.request.base.WaitingActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Loads a Unity Ads placement in the current activity, with the game id of the raw config.
 */
public class UnityAdLoader extends AdRequest {

    public UnityAdLoader(AdSettings config) {
        this.config = config;
    }

    @Override
    protected boolean isReady() {
        return super.isReady() && WaitingActivity.getInstance() != null;
    }

    @Override
    protected void handleAsync() {
        final Activity activity = WaitingActivity.getInstance();
        final String placementId = config.getAdUnitId();
        UnityAds.initialize(activity, ConfigLoader.loadConfig(activity).optString("unityGameId"), new IUnityAdsListener() {
            @Override public void onUnityAdsReady(String id) {
                // Ready events can name other placements, so only a matching id completes this
                // request.
                if (placementId.equals(id)) {
                    wrapper = new UnityAdAdapter(activity, placementId);
                    complete();
                }
            }

            @Override public void onUnityAdsStart(String id) { attach(); }
            @Override public void onUnityAdsFinish(String id, UnityAds.FinishState result) { pause(); }
            @Override public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { failWith(message); }
        });
        UnityAds.load(placementId);
    }
}
