package com.valneria.desktop.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.calleto.android.ConfigLoader;
import com.core.R;
import com.mopub.a.a;
import com.mopub.a.b;
import com.mopub.a.f;
import com.mopub.a.SceneView;
import com.mopub.charging.DrinkScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdHelper;

/** The raw config's scenes are on, with slot 1 (a banner) as their ad slot. */
@RunWith(RobolectricTestRunner.class)
public class SceneActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void plug(boolean charging) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, charging ? 1 : 0));
        idle();
    }

    /** Turns the screen on; returns the scene of the screen that opens, or null when none does. */
    private SceneView screenOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) return null;
        screen = Robolectric.buildActivity(SceneActivity.class, started).setup().get();
        idle();
        return (SceneView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void screenOnOpensTheSceneOfTheBatteryStateWithTheSlotsAdWhenReady() throws Exception {
        plug(true);
        assertTrue(screenOn() instanceof a);
        SceneView charging = screenOn();
        assertTrue(charging instanceof f);
        assertNotNull(charging.getAdViewContainer().findViewById(R.id.Summary));
        charging.findViewById(R.id.layout_close).performClick();
        assertTrue(screen.isFinishing());

        plug(false);
        SceneView unplugged = screenOn();
        assertTrue(unplugged instanceof DrinkScene);
        unplugged.findViewById(R.id.ll_drink_switch).performClick();
        assertTrue(screen.isFinishing());
        AdHelper.destroyAd(1);
        assertTrue(screenOn() instanceof b);

        ConfigLoader.loadConfig(app).getJSONObject("scene").put("enabled", false);
        assertNull(screenOn());
    }
}
