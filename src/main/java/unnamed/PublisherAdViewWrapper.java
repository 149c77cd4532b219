/*
 * Adapts a PublisherAdView to AdInstance, tagging it with PUBLISHER_VIEW.
 */
package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class PublisherAdViewWrapper extends AdInstance<PublisherAdView> {
    @Override
    public Object getAdObject() {
        // Hands back the view itself as the ad object.
        return getView();
    }

    public PublisherAdViewWrapper(PublisherAdView view) {
        this.flags = AdFlags.PUBLISHER_VIEW;
        this.adObject = view;
    }

    public PublisherAdView getView() {
        return adObject;
    }

    @Override
    public void destroy() {
        PublisherAdView view = getView();
        // With no view, destroy does nothing.
        if (view == null) {
            return;
        }
        view.destroy();
    }
}
