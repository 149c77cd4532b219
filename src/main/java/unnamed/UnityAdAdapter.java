/*
 * Wraps a Unity Ads placement as an ad instance tagged with the UNITY flag. load does nothing
 * here, so readiness is read straight from the Unity SDK for the placement. show displays the ad
 * on the given activity or, if none was given, on the one from WaitingActivity.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.skrr.ness.request.base.WaitingActivity;
import com.unity3d.ads.UnityAds;

public class UnityAdAdapter extends AdInstance<UnityAds> {

    public Activity activity;

    public String placementId;

    @Override
    public Object getAdObject() {
        return getAd();
    }

    public UnityAdAdapter(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
        this.flags = AdFlags.UNITY;
    }

    @Override
    public void load() {

    }

    @Override
    public boolean show() {
        // Returns false when the placement is not ready or its id is empty, and true only after
        // calling UnityAds.show.
        if (!isReady()) {
            return false;
        }

        if (activity == null) {
            activity = WaitingActivity.getInstance();
        }

        if (!TextUtils.isEmpty(this.placementId)) {
            UnityAds.show(activity, this.placementId);
            return true;
        } else {
            return false;
        }
    }

    public boolean isReady() {
        return UnityAds.isReady(this.placementId);
    }

    public UnityAds getAd() {
        return this.adObject;
    }
}
