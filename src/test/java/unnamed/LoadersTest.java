package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.internal.AdSlotConfig;
import com.skrr.ness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import defpackage.NativeAdView;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final AdStore store = new AdStore();
    private final List<String> failed = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    private static int slot = 100;

    /** Loads a slot of one network through the core's fetch; returns its cached ad or null. */
    private TimedEntry load(String format, String adUnitId, boolean video) throws Exception {
        final AdSlotConfig config = new AdSlotConfig(new JSONObject().put("id", ++slot).put("networks",
                new JSONArray().put(new JSONObject().put("format", format).put("adUnitId", adUnitId).put("video", video))));
        SlotAdLoader loader = new SlotAdLoader(slot, 0, store, activity.getApplicationContext());
        loader.updateConfig(query -> {
            query.setRequestHolder(RequestHolder.create(config));
            query.setActivity(activity);
        });
        loader.addListener(new AdListenerBase() {
            @Override public void onAdFail(String code, QueryBuilder query) { failed.add(format); }
        });
        loader.load(false);
        shadowOf(Looper.getMainLooper()).idle();
        TimedEntry entry = store.getAd(slot);
        if (entry != null) {
            assertEquals(format, entry.getAdInstance().flags.name());
        }
        return entry;
    }

    private NativeAdView showsInAdView(TimedEntry entry) {
        FrameLayout parent = new FrameLayout(activity);
        NativeAdView view = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_default_small_layout, parent, false);
        view.bind(entry, 0, parent, 0, 0);
        assertSame(view, parent.getChildAt(0));
        return view;
    }

    @Test
    public void admobLoadsEachFormat() throws Exception {
        showsInAdView(load("BANNER", "unit", false));
        showsInAdView(load("ADMOB_NATIVE", "unit", false));
        assertTrue(load("INTERSTITIAL", "unit", false).getAdInstance().show());
        assertTrue(load("REWARDED_VIDEO", "unit", false).getAdInstance().show());
    }

    @Test
    public void mopubLoadsEachFormat() throws Exception {
        showsInAdView(load("MOPUB_BANNER", "unit", false));
        assertTrue(load("MOPUB_INTERSTITIAL", "unit", false).getAdInstance().show());
        assertTrue(load("MOPUB_REWARDED_VIDEO", "unit", false).getAdInstance().show());
    }

    @Test
    public void vungleAndMintegralLoadTheirFormats() throws Exception {
        com.vungle.warren.Vungle.init("app", activity, new com.vungle.warren.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
            @Override public void onAutoCacheAdAvailable(String placementId) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(load("VUNGLE_VIDEO", "placement", false).getAdInstance().show());
        showsInAdView(load("MINTEGRAL_NATIVE", "unit", false));
        assertTrue(load("MINTEGRAL_INTERSTITIAL", "unit", true).getAdInstance() instanceof MintegralInterstitial);
        assertTrue(load("MINTEGRAL_INTERSTITIAL", "unit", false).getAdInstance() instanceof VideoAdHolder);
    }

    @Test
    public void aFailingNetworkReportsTheFailure() throws Exception {
        assertNull(load("BANNER", "fail", false));
        assertNull(load("MOPUB_INTERSTITIAL", "fail", false));
        assertNull(load("MINTEGRAL_NATIVE", "fail", false));
        // No activity in the foreground: MoPub's interstitial can't load.
        Robolectric.buildActivity(Activity.class).setup().pause();
        assertNull(load("MOPUB_INTERSTITIAL", "unit", false));
        assertEquals(List.of("BANNER", "MOPUB_INTERSTITIAL", "MINTEGRAL_NATIVE", "MOPUB_INTERSTITIAL"), failed);
    }

    @Test
    public void aResetLoaderFetchesAgainThoughARetryWasPending() throws Exception {
        SlotAdLoader loader = new SlotAdLoader(++slot, 0, store, activity.getApplicationContext());
        for (String unit : new String[]{"fail", "unit"}) {
            // The failed load's retry is still pending when the loader is reset.
            loader.reset();
            final RequestHolder holder = RequestHolder.create(new AdSlotConfig(new JSONObject().put("id", slot)
                    .put("networks", new JSONArray().put(network("INTERSTITIAL", unit)))));
            loader.updateConfig(query -> {
                query.setRequestHolder(holder);
                query.setActivity(activity);
                query.setPageSize(1);
            });
            loader.load(false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(store.getAd(slot) != null);
    }

    /** Loads a slot of the given networks through AdHelper, as the app does; returns its cached ad or null. */
    private TimedEntry loadThroughHelper(JSONObject... networks) throws Exception {
        AdHelper.loadAd(new AdSlotConfig(new JSONObject().put("id", ++slot).put("networks", new JSONArray(networks))));
        AdHelper.addListener(slot, new AdListenerBase() {
            @Override public void onAdShow(QueryBuilder query, TimedEntry ad) { heard.add("shown"); }
            @Override public void onRewarded(QueryBuilder query, TimedEntry ad) { heard.add("rewarded"); }
            @Override public void onAdClose(QueryBuilder query, TimedEntry ad) { heard.add("closed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return AdHelper.getAdState(slot);
    }

    private static JSONObject network(String format, String adUnitId) throws Exception {
        return new JSONObject().put("format", format).put("adUnitId", adUnitId);
    }

    private static String title(NativeAdView view) {
        return view.summaryText.getText().toString();
    }

    @Test
    public void mopubNativeLoadsWithTheSlotsRendererAndShowsItsTitle() throws Exception {
        assertEquals("mopub-native", title(showsInAdView(loadThroughHelper(network("MOPUB_NATIVE", "mopub-native")))));
        assertNull(loadThroughHelper(network("MOPUB_NATIVE", "fail")));
    }

    @Test
    public void aSlotsGatesHoldLoadsBackForTheRetryIntervalAndPastTheChainCap() throws Exception {
        AdSlotConfig config = new AdSlotConfig(new JSONObject().put("id", ++slot)
                .put("networks", new JSONArray().put(network("INTERSTITIAL", "unit")))
                .put("gates", new JSONObject().put("retry", new JSONObject().put("number", 1000))
                        .put("chain", new JSONObject().put("number", 2))));
        for (int shown = 0; shown < 2; shown++) {
            assertTrue(AdHelper.loadAd(config));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AdHelper.showFullscreenAd(slot, activity));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(AdHelper.loadAd(config));
            Thread.sleep(1000);
        }
        assertFalse(AdHelper.loadAd(config));
    }

    @Test
    public void aSlotsLimitGatePassesItsRetriesUntilAShowFinishesAndAllWithoutRetries() throws Exception {
        JSONObject json = new JSONObject().put("id", ++slot).put("retries", 1)
                .put("networks", new JSONArray().put(network("INTERSTITIAL", "unit")))
                .put("gates", new JSONObject().put("limit", new JSONObject()));
        assertTrue(AdHelper.loadAd(new AdSlotConfig(json)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdHelper.loadAd(new AdSlotConfig(json)));
        assertTrue(AdHelper.showFullscreenAd(slot, activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdHelper.loadAd(new AdSlotConfig(json)));

        json.put("id", ++slot).put("retries", 0);
        assertTrue(AdHelper.loadAd(new AdSlotConfig(json)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdHelper.loadAd(new AdSlotConfig(json)));
    }

    @Test
    public void facebookLoadsEachFormatAndAFailedUnitMovesTheSlotOn() throws Exception {
        assertEquals("fb-native", title(showsInAdView(loadThroughHelper(network("FB_NATIVE", "fail"),
                network("FB_NATIVE", "fb-native")))));
        assertEquals("fb-native-banner", title(showsInAdView(loadThroughHelper(network("FB_NATIVE_BANNER", "fb-native-banner")))));
        NativeAdView banner = showsInAdView(loadThroughHelper(network("FB_BANNER", "unit")));
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof com.facebook.ads.AdView);
        assertTrue(loadThroughHelper(network("FACEBOOK_REWARDED_VIDEO", "unit")).getAdInstance().show());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "rewarded", "closed"), heard);
    }

    @Test
    public void appLovinLoadsItsBannerAndNative() throws Exception {
        NativeAdView banner = showsInAdView(loadThroughHelper(network("APPLOVIN_BANNER", "zone")));
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof com.applovin.adview.AppLovinAdView);
        assertEquals("AppLovin ad 1", title(showsInAdView(loadThroughHelper(network("APPLOVIN_NATIVE", "zone")))));
        assertNull(loadThroughHelper(network("APPLOVIN_BANNER", "fail")));
    }

    @Test
    public void unityShowsALoadedPlacement() throws Exception {
        assertNull(loadThroughHelper(network("UNITY", "fail")));
        UnityAdAdapter unity = (UnityAdAdapter) loadThroughHelper(network("UNITY", "placement")).getAdInstance();
        assertTrue(unity.show());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "closed"), heard);
        assertFalse(unity.isReady());
    }
}
