package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class PublisherAdViewWrapper extends AdInstance<PublisherAdView> {
    @Override
    public Object getTarget() {
        return getView();
    }

    public PublisherAdViewWrapper(PublisherAdView view) {
        this.adFlags = AdFlags.PUBLISHER_VIEW;
        this.target = view;
    }

    public PublisherAdView getView() {
        return target;
    }

    @Override
    public void destroy() {
        PublisherAdView view = getView();
        if (view == null) {
            return;
        }
        view.destroy();
    }
}
