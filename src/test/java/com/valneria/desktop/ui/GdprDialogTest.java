/*
 * Checks GdprDialog on a plain activity. Back is ignored while the dialog shows, and the
 * description is bound from a string resource. A yes click runs its listener and dismisses the
 * dialog. show() does nothing once the activity is finishing.
 */
package com.valneria.desktop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valneria.desktop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdprDialogTest {

    @Test
    public void yesRunsItsListenerAndDismissesWhileBackIsSwallowed() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The layout is passed in, and it must contain the views used below, dialog_desc and
        // btn_yes.
        GdprDialog dialog = new GdprDialog(activity, R.layout.layout_dialog_gdpr);
        dialog.setDescription(R.string.gdpr_sure);
        boolean[] yes = {false};
        dialog.setYesButton(R.string.gdpr_allow, v -> yes[0] = true);
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.gdpr_sure),
                ((TextView) dialog.findViewById(R.id.dialog_desc)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(yes[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void isNotShownWhileItsActivityFinishes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GdprDialog dialog = new GdprDialog(activity, R.layout.layout_dialog_gdpr_waring);
        // finish() only marks the activity as finishing, and show() checks that before it displays
        // anything.
        activity.finish();
        dialog.show();
        assertFalse(dialog.isShowing());
    }
}
