package unnamed;

import com.mintegral.msdk.out.MtgNativeHandler;

/**
 * A loaded Mintegral native ad: its handler and its campaign's title.
 */
public class MintegralAdInstance extends AdInstance<MtgNativeHandler> {

    public final String title;

    public MintegralAdInstance(MtgNativeHandler handler, String title) {
        adObject = handler;
        flags = AdFlags.MINTEGRAL_NATIVE;
        this.title = title;
    }

    @Override
    public Object getAdObject() {
        return adObject;
    }
}
