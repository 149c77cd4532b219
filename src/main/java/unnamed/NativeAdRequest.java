/*
 * Fulfils an ad request only through the cached path. handleCached posts a load onto the main
 * handler, and when an ad arrives it is checked against installed-package rules before it is
 * wrapped and completed. isReady always returns true, and the other lifecycle hooks are empty. A
 * click on the delivered ad unregisters the request and records an install for the ad's source id.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerio.ad.AdBase;
import com.tornerio.ad.AdError;
import com.tornerio.ad.InstallTracker;
import com.valneria.desktop.StringDecoder;
import com.skrr.ness.request.base.AdRequest;
import com.calleto.android.AppInfoUtils;
import com.calleto.android.PackageFilter;

public class NativeAdRequest extends AdRequest {

    private final FilterReport factory = new FilterReport();

    public NativeAdRequest(AdSettings config) {
        this.config = config;
    }

    @Override
    protected boolean isReady() {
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
        // Created once per handleCached call and attached only to an ad that passes every filter.
        final AdClickListener clickListener = new AdClickListener() {
            @Override
            public void onClick(NativeAdInfo mb) {
                NativeAdRequest.super.unregister();
                InstallTracker.recordInstall(mb.getSourceId(), host, config);
            }
        };
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The loader is built inside the posted runnable, using the host context and the
                // configured placement.
                AdLoader adLoader = new AdLoader(host.getContext(), config.getPlacement());
                adLoader.setEventListener(new AdEventListener() {
                    @Override
                    public void onAdLoaded(AdBase ad) {
                        NativeAdInfo mb = (NativeAdInfo) ad;
                        // The package name to test comes from getAppName and the deep link from
                        // getExtra.
                        String pkgName = mb.getAppName();
                        String deepLink = mb.getExtra();
                        String sourceId = mb.getSourceId();
                        // The filters run in order, and the first match fails the request and
                        // dispatches its FilterResult. A named package that is not installed gives
                        // NOT_INSTALLED, a blacklisted deep link gives BLOCKED, and an installed
                        // source id gives INSTALLED. An empty value skips its check.
                        if (!TextUtils.isEmpty(pkgName) && !AppInfoUtils.isInstalled(host.getContext(), pkgName)) {
                            NativeAdRequest.super.failWith(StringDecoder.decode(""));
                            factory.dispatch(FilterResult.NOT_INSTALLED, host, config);
                            return;
                        }

                        if (!TextUtils.isEmpty(deepLink) && PackageFilter.isBlacklisted(host.getContext(), deepLink)) {
                            NativeAdRequest.super.failWith(StringDecoder.decode(""));
                            factory.dispatch(FilterResult.BLOCKED, host, config);
                            return;
                        }

                        if (!TextUtils.isEmpty(sourceId) && PackageFilter.isPackageInstalled(host.getContext(), sourceId)) {
                            NativeAdRequest.super.failWith(StringDecoder.decode(""));
                            factory.dispatch(FilterResult.INSTALLED, host, config);
                            return;
                        }

                        mb.setListener(clickListener);
                        AdLoadResult loadResult = new AdLoadResult(mb);
                        // The result is stored in the inherited wrapper before complete, so it is
                        // already set when completion is signalled.
                        wrapper = loadResult;
                        NativeAdRequest.super.complete();
                    }

                    @Override
                    public void onAdError(AdError adError) {
                        // A load error passes the loader's message straight to failWith, and no
                        // filter result is dispatched.
                        NativeAdRequest.super.failWith(adError.getMessage());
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
