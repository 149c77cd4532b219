/*
 * Tests PrivacyActivity. Tapping data_parent opens a confirmation dialog, and yes or no sets both
 * the ad consent in the AdManager singleton and the selected state of data_img. The back image
 * finishes the activity. A second test checks the fullscreen layout, and that TitleBarView pads
 * its top by the status bar height only while translucent.
 */
package com.valneria.desktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.facebook.internal.AdManager;
import com.valneria.desktop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * Clicks a button on the most recent dialog, which must be showing before the click and
     * dismissed after it.
     */
    private static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentGivenAndWithdrawnReachTheAdsAndBackCloses() {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        assertFalse(AdManager.getInstance().hasConsent());

        // Each tap on data_parent opens a new dialog, so answer() always acts on the latest one.
        activity.findViewById(R.id.data_parent).performClick();
        answer(R.id.btn_yes);
        assertTrue(AdManager.getInstance().hasConsent());
        assertTrue(activity.findViewById(R.id.data_img).isSelected());

        activity.findViewById(R.id.data_parent).performClick();
        answer(R.id.btn_no);
        assertFalse(AdManager.getInstance().hasConsent());
        assertFalse(activity.findViewById(R.id.data_img).isSelected());

        activity.findViewById(R.id.back_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullscreenExtraShowsTheFullscreenLayoutAndTheTitleBarMakesRoomForTheStatusBar() {
        // Setting the fullscreen extra to true picks the layout with root_view, which does not fit
        // system windows.
        Intent intent = new Intent().putExtra("", true);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.root_view));
        assertFalse(activity.findViewById(R.id.root_view).getFitsSystemWindows());
        TitleBarView title = (TitleBarView) activity.findViewById(R.id.back_img).getParent();
        int statusBar = com.calleto.android.StatusBarUtils.getStatusBarHeight(activity);
        assertEquals(statusBar, title.getPaddingTop());
        // Turning translucency off drops the top padding to 0.
        title.setStatusBarTranslucent(false);
        assertEquals(0, title.getPaddingTop());
    }
}
