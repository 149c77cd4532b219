/*
 * Robolectric tests of the app's own ads. The first test builds an own native ad with a title, a
 * deep link and a click listener, binds it into an inflated NativeAdView, and checks what follows:
 * the view joins the parent and shows the title, and a click reaches the listener and opens the
 * deep link. The second test writes ad configs to a JsonConfigStore and reads them back. A config
 * without adUnitId is dropped when only valid entries are asked for, and comes back flagged as an
 * error otherwise.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.skrr.ness.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import defpackage.NativeAdView;

@RunWith(RobolectricTestRunner.class)
public class OwnAdsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity;
     * setupActivity takes it through create, start and resume before the test body runs.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void ownNativeAdIsBoundAndItsClickIsFollowedAndHeard() throws Exception {
        NativeAdInfo info = new NativeAdInfo();
        info.setTitle("Our app");
        info.setDeepLink("market://details?id=com.example");
        List<NativeAdInfo> clicked = new ArrayList<>();
        info.setListener(clicked::add);
        AdSettings settings = new AdSettings(new JSONObject().put("adUnitId", "own").put("format", "NATIVE_INFO"));
        TimedEntry entry = new TimedEntry(new AdLoadResult(info), null, settings, null);

        FrameLayout parent = new FrameLayout(activity);
        // attachToRoot is false, so the parent is still empty at this point; the assertSame below
        // therefore shows that bind itself adds the view as the parent's first child.
        NativeAdView view = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.ad_default_small_layout, parent, false);
        view.bind(entry, 0, parent, 0, 0);
        assertSame(view, parent.getChildAt(0));
        assertEquals("Our app", view.summaryText.getText().toString());

        // The click is sent to the parent, not to the ad view, so the test expects bind to have
        // put the click handling on the container it was given.
        parent.performClick();
        assertEquals(Arrays.asList(info), clicked);
        // The shadow records activities started from the application; if none was started this
        // returns null and the next line fails with a NullPointerException rather than an
        // assertion message.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example", opened.getDataString());
    }

    @Test
    public void adConfigsAreCachedAndReadBackValidOrNot() throws Exception {
        JsonConfigStore store = new JsonConfigStore();
        ConfigRequest request = new ConfigRequest(7);
        store.saveCached(request, new ConfigResponse(new JSONObject().put("adUnitId", "unit-7").put("format", "BANNER")));
        ConfigResponse cached = store.loadCached(request, true);
        assertEquals("unit-7", store.getSettings(cached).getAdUnitId());
        assertTrue(store.contains(Arrays.asList(AdFlags.BANNER, AdFlags.INTERSTITIAL), AdFlags.BANNER));
        assertFalse(store.contains(Arrays.asList(AdFlags.BANNER), AdFlags.UNITY));

        store.saveCached(request, new ConfigResponse(new JSONObject().put("format", "BANNER")));
        // The same request key is overwritten with a config that has a format but no adUnitId;
        // with true it reads back as null, and with false the response is kept but reports an
        // error.
        assertEquals(null, store.loadCached(request, true));
        assertTrue(store.loadCached(request, false).hasError());
    }
}
