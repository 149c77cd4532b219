/*
 * Plain mutable holder for a MoPub native request. Every field starts null, and nothing here
 * checks or copies them.
 */
package unnamed;

import android.location.Location;

import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.RequestParameters;

import java.util.EnumSet;

/**
 * MoPub's native request options: keywords, renderer, assets and location.
 */
public class AdOptions {
    public String keywords;
    public MoPubAdRenderer renderer;
    public EnumSet<RequestParameters.NativeAdAsset> assets;
    public Location location;
}
