package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Slots of the raw config: 1 banner, 2 interstitial (its first network fails), 3 rewarded, 4 off. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> heard = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean holdsBanner(android.view.View view) {
        if (view instanceof AdView) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (holdsBanner(group.getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void slotsPreloadShowInlineFullScreenAndRewardedAndAnswerQueries() {
        assertTrue(AdHelper.isAdAvailable(1));
        idle();
        assertNotNull(AdHelper.getAdState(1));
        assertTrue(AdHelper.isAdReady(1));

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdHelper.showAd(1, container, 0);
        AdHelper.isAdAvailable(1);
        idle();
        assertTrue(holdsBanner(container));

        AdHelper.isAdAvailable(2);
        AdHelper.addListener(2, new AdListenerBase() {
            @Override public void onAdShow(QueryBuilder query, TimedEntry ad) { heard.add("shown"); }
            @Override public void onAdClose(QueryBuilder query, TimedEntry ad) { heard.add("closed"); }
        });
        idle();
        assertTrue(AdHelper.isAdCached(2));
        assertTrue(AdHelper.showFullscreenAd(2, activity));
        idle();
        assertEquals(List.of("shown", "closed"), heard);

        AdHelper.showRewardedAd(3, activity);
        idle();
        heard.clear();
        assertTrue(AdHelper.showRewardedAd(3, activity, new RewardListener() {
            @Override public void onAdClose() { heard.add("closed"); }
            @Override public void onRewarded(boolean withError) { heard.add(withError ? "error" : "rewarded"); }
        }));
        assertTrue(AdHelper.showFullscreenAd(3, activity));
        idle();
        assertEquals(List.of("rewarded", "closed"), heard);
    }

    @Test
    public void aDisabledOrMissingSlotShowsNothing() {
        FrameLayout container = new FrameLayout(activity);
        assertFalse(AdHelper.isAdAvailable(4));
        assertFalse(AdHelper.isAdAvailable(99));
        assertFalse(AdHelper.isAdReady(4));
        AdHelper.showAd(99, container, 0);
        idle();
        assertEquals(0, container.getChildCount());
        assertNull(AdHelper.getAdState(4));
        assertFalse(AdHelper.showFullscreenAd(99, activity));
    }
}
