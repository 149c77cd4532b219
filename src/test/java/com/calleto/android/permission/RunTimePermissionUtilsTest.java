/*
 * Drives RunTimePermissionUtils.request through the PermissionActivity that hosts it. The request
 * starts that activity from the Application. The test builds it with Robolectric and hands it a
 * permission result, and the callback records what it heard. Each test first sets the shadow app's
 * camera permission to granted or denied, then expects exactly one matching callback.
 */
package com.calleto.android.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RunTimePermissionUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    private void request() {
        RunTimePermissionUtils.request(app, Collections.singletonList(Manifest.permission.CAMERA),
                new RunTimePermissionUtils.PermissionCallback() {
                    @Override public void onGranted() { heard.add("granted"); }
                    @Override public void onDenied() { heard.add("denied"); }
                }, null, null);
        // request() launches the activity rather than returning it, so the started intent is taken
        // from the shadow, both to check the target and to build the activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RunTimePermissionUtils.PermissionActivity.class.getName(), started.getComponent().getClassName());
        RunTimePermissionUtils.PermissionActivity activity =
                Robolectric.buildActivity(RunTimePermissionUtils.PermissionActivity.class, started).setup().get();
        // Both tests pass a grant result of 0 (granted), yet expect different outcomes, so the
        // callback follows the app's permission state, not this array.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});
    }

    @Test
    public void grantedPermissionIsHeard() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        request();
        assertEquals(Collections.singletonList("granted"), heard);
    }

    @Test
    public void deniedPermissionIsHeard() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        request();
        assertEquals(Collections.singletonList("denied"), heard);
    }
}
