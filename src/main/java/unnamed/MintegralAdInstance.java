/*
 * Cache wrapper for a Mintegral native handler with a fixed format flag.
 */
package unnamed;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

/**
 * A loaded Mintegral native ad: its handler and its campaign.
 */
public class MintegralAdInstance extends AdInstance<MtgNativeHandler> {

    /**
     * Not set by the constructor; whoever loads the ad assigns the campaign afterwards.
     */
    public Campaign campaign;

    public MintegralAdInstance(MtgNativeHandler handler) {
        adObject = handler;
        flags = AdFlags.MINTEGRAL_NATIVE;
    }
}
