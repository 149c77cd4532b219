/*
 * Shows the privacy screen: it picks a fullscreen or regular layout from a boolean intent extra,
 * then hands the activity to a PrivacyHelper for setup.
 */
package com.valneria.desktop.ui;

import android.app.Activity;
import android.os.Bundle;

import com.valneria.desktop.R;
import com.valneria.desktop.StringDecoder;

import unnamed.PrivacyHelper;

public class PrivacyActivity extends Activity {

    private boolean fullscreen = false;
    private static final String EXTRA_FULLSCREEN = StringDecoder.decode("");
    private PrivacyHelper privacyHelper = new PrivacyHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The extra defaults to false, so an intent without it gets the regular layout.
            fullscreen = getIntent().getBooleanExtra(EXTRA_FULLSCREEN, false);
        }
        setContentView(fullscreen ? R.layout.layout_privacy_fullscreen : R.layout.layout_privacy);
        // This runs after setContentView, so the chosen layout is already in place when the helper
        // receives the activity.
        privacyHelper.setup(this);
    }

}
