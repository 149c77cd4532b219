/*
 * Tests the scene views on a Robolectric activity. It checks which class SceneFactory picks for
 * each case, and that timed scenes reach their result text once the main looper's clock is
 * advanced. It also checks that clicks on the close and switch views reach the SceneListener in
 * that order, and that getAdViewContainer is the ad_container view. Each test gets a new activity
 * and an empty heard list.
 */
package com.mopub.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.core.R;
import com.mopub.charging.BoostScene;
import com.mopub.charging.DrinkScene;
import com.mopub.charging.WifiScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> heard = new ArrayList<>();

    /**
     * Records close and switch events into heard, then sets the scene as the activity's content so
     * it is laid out and attached.
     */
    private <T extends SceneView> T show(T scene) {
        scene.setListerner(new SceneView.SceneListener() {
            @Override public void onClose() { heard.add("close"); }
            @Override public void onSwitchClick() { heard.add("switch"); }
        });
        activity.setContentView(scene);
        return scene;
    }

    /**
     * heard must read exactly close then switch, so the scene may report nothing else on these two
     * clicks.
     */
    private void clickAndHear(SceneView scene, int close, int switcher) {
        scene.findViewById(close).performClick();
        scene.findViewById(switcher).performClick();
        assertEquals(List.of("close", "switch"), heard);
        assertSame(scene.findViewById(R.id.ad_container), scene.getAdViewContainer());
    }

    private static String text(SceneView scene, int id) {
        return ((TextView) scene.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by the given seconds, running every task posted within that
     * span.
     */
    private static void runFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void factoryPicksTheSceneForItsCase() {
        Context context = activity;
        // The flag and code pick the scene: with true, 22016, 22014 and 22012 give g, WifiScene
        // and b, and an unlisted code (0) gives DrinkScene; false gives h.
        assertTrue(SceneFactory.create(context, true, 22016) instanceof g);
        assertTrue(SceneFactory.create(context, true, 22014) instanceof WifiScene);
        assertTrue(SceneFactory.create(context, true, 22012) instanceof b);
        assertTrue(SceneFactory.create(context, false, 0) instanceof h);
        assertTrue(SceneFactory.create(context, true, 0) instanceof DrinkScene);
    }

    @Test
    public void wifiSceneScansToItsVerdictAndReportsClose() {
        WifiScene scene = show(new WifiScene(activity));
        assertEquals("Wi-Fi security check", text(scene, R.id.tv_title));
        // Two seconds of looper time are enough for the scan to replace the content text with its
        // verdict.
        runFor(2);
        assertTrue(text(scene, R.id.tv_content).startsWith("This Wi-Fi is"));
        scene.findViewById(R.id.iv_close).performClick();
        assertEquals(List.of("close"), heard);
    }

    @Test
    public void boostSceneRunsToItsResultAndHandsOnClicks() {
        BoostScene scene = show(new BoostScene(activity));
        // The boost needs up to seven seconds of looper time before its result text appears.
        runFor(7);
        assertTrue(text(scene, R.id.textView2).startsWith("Boosted:"));
        clickAndHear(scene, R.id.iv_auto_close, R.id.ll_auto_boost);
    }

    @Test
    public void drinkSceneHandsOnClicks() {
        clickAndHear(show(new DrinkScene(activity)), R.id.iv_drink_close, R.id.ll_drink_switch);
    }

    @Test
    public void chargingSceneShowsTheBatteryAndHandsOnClicks() {
        f scene = show(new f(activity));
        runFor(2);
        // Any non-empty temperature text passes.
        assertTrue(text(scene, R.id.tv_charging_temperature).length() > 0);
        clickAndHear(scene, R.id.layout_close, R.id.ll_charging_switch);
    }

    @Test
    public void saverSceneShowsItsSavingAndHandsOnClicks() {
        // Not run on the looper: in Robolectric this scene's frame loop never idles.
        i scene = show(new i(activity));
        assertEquals("Saving battery", text(scene, R.id.tv_save_electricity));
        clickAndHear(scene, R.id.layout_save_close, R.id.layout_save);
    }

    @Test
    public void stylesCycleFromOneShowToTheNext() {
        DrinkScene first = show(new DrinkScene(activity));
        // Replacing the content removes the first scene before the second is built. Each new
        // scene's styleIndex is the last one's plus one, modulo 3: after 2 comes 0.
        activity.setContentView(new android.view.View(activity));
        DrinkScene second = new DrinkScene(activity);
        assertEquals((first.styleIndex + 1) % 3, second.styleIndex);
    }
}
