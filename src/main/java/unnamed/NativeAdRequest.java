package unnamed;

import android.text.TextUtils;

import com.tornerio.ad.AdBase;
import com.tornerio.ad.AdError;
import com.tornerio.ad.InstallTracker;
import com.valneria.desktop.StringDecoder;
import com.skrr.ness.request.base.RequestStep;
import com.calleto.android.PackageFilter;

public class NativeAdRequest extends RequestStep {

    public NativeAdRequest(AdSettings config) {
        this.config = config;
    }

    @Override
    protected boolean canHandle() {
        return true;
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void handleAsync() {

    }

    @Override
    protected void handleCached() {
        final AdClickListener clickListener = new AdClickListener() {
            @Override
            public void onClick(NativeAdInfo mb) {
                NativeAdRequest.super.unregister();
                InstallTracker.track(mb.getSourceId(), host, config);
            }
        };
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdLoader adLoader = new AdLoader(host.getContext(), config.getPlacement());
                adLoader.setEventListener(new AdEventListener() {
                    @Override
                    public void onAdLoaded(AdBase ad) {
                        NativeAdInfo mb = (NativeAdInfo) ad;
                        String pkgName = mb.getAppName();
                        String deepLink = mb.getExtra();
                        String sourceId = mb.getSourceId();
                        if (!TextUtils.isEmpty(pkgName) && !PackageFilter.isInstalled(host.getContext(), pkgName)) {
                            NativeAdRequest.super.fail(StringDecoder.decode(""));
                            factory.dispatch(FilterResult.NOT_INSTALLED, host, config);
                            return;
                        }

                        if (!TextUtils.isEmpty(deepLink) && PackageFilter.isBlocked(host.getContext(), deepLink)) {
                            NativeAdRequest.super.fail(StringDecoder.decode(""));
                            factory.dispatch(FilterResult.BLOCKED, host, config);
                            return;
                        }

                        if (!TextUtils.isEmpty(sourceId) && PackageFilter.isPackageInstalled(host.getContext(), sourceId)) {
                            NativeAdRequest.super.fail(StringDecoder.decode(""));
                            factory.dispatch(FilterResult.INSTALLED, host, config);
                            return;
                        }

                        mb.setListener(clickListener);
                        AdLoadResult loadResult = new AdLoadResult(mb);
                        result = loadResult;
                        NativeAdRequest.super.complete();
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        NativeAdRequest.super.fail(adError.getMessage());
                    }
                });
                adLoader.start();
            }
        });
    }

    @Override
    protected void handleFallback() {

    }
}
