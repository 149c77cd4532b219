/*
 * Checks two deferred lifecycle steps against a hand-built LifecycleDelegate placed in the
 * helper's zzabc. StartStep reports state 4 and calls onStart once. CreateViewStep reports state 2
 * and leaves the frame holding only the view that onCreateView returns.
 */
package com.google.android.gms.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LifecycleStepsTest {

    @Test
    public void startAndCreateViewStepsRunOnTheDelegate() {
        View created = new View(RuntimeEnvironment.getApplication());
        // An array, so the anonymous delegate can change the count.
        int[] started = {0};
        DeferredLifecycleHelper helper = new DeferredLifecycleHelper();
        helper.zzabc = new LifecycleDelegate() {
            @Override public void onStart() { started[0]++; }
            @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return created; }
        };
        StartStep start = new StartStep(helper);
        assertEquals(4, start.getState());
        start.run(helper.zzabc);
        assertEquals(1, started[0]);

        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        // The frame already holds a child, so a single child afterwards shows the step cleared the
        // frame before adding the created view.
        frame.addView(new View(RuntimeEnvironment.getApplication()));
        CreateViewStep createView = new CreateViewStep(helper, frame, null, null, null);
        assertEquals(2, createView.getState());
        createView.run(helper.zzabc);
        assertEquals(1, frame.getChildCount());
        assertSame(created, frame.getChildAt(0));
    }
}
