package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.internal.oQSyD;
import com.skrr.ness.R;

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
    private int slot = 100;

    /** Loads a slot of one network through the core's fetch; returns its cached ad or null. */
    private TimedEntry load(String format, String adUnitId, boolean video) throws Exception {
        final oQSyD config = new oQSyD(new JSONObject().put("id", ++slot).put("networks",
                new org.json.JSONArray().put(new JSONObject().put("format", format).put("adUnitId", adUnitId).put("video", video))));
        AdLoader2 loader = new AdLoader2(slot, 0, store, activity.getApplicationContext());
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

    private void showsInAdView(TimedEntry entry) {
        FrameLayout parent = new FrameLayout(activity);
        NativeAdView view = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_default_small_layout, parent, false);
        view.bind(entry, 0, parent, 0, 0);
        assertSame(view, parent.getChildAt(0));
    }

    @Test
    public void admobLoadsEachFormat() throws Exception {
        showsInAdView(load("BANNER", "unit", false));
        showsInAdView(load("ADMOB_NATIVE", "unit", false));
        assertTrue(load("INTERSTITIAL", "unit", false).getAdInstance().show());
        assertTrue(load("REWARDED_VIDEO", "unit", false).getAdInstance().show());
    }

    @Test
    public void mopubLoadsEachFormatButNativeWithoutRenderer() throws Exception {
        showsInAdView(load("MOPUB_BANNER", "unit", false));
        assertTrue(load("MOPUB_INTERSTITIAL", "unit", false).getAdInstance().show());
        assertTrue(load("MOPUB_REWARDED_VIDEO", "unit", false).getAdInstance().show());
        assertNull(load("MOPUB_NATIVE", "unit", false));
        assertEquals(List.of("MOPUB_NATIVE"), failed);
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
        assertEquals(List.of("BANNER", "MOPUB_INTERSTITIAL", "MINTEGRAL_NATIVE"), failed);
    }

    @Test
    public void unityShowsAReadyPlacement() {
        UnityAdAdapter unity = new UnityAdAdapter(activity, "placement");
        assertTrue(unity.isReady());
        assertTrue(unity.show());
        assertNotNull(unity.flags);
    }
}
