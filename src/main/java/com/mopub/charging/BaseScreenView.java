package com.mopub.charging;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mopub.a.SceneView;

/**
 * A lock-screen scene: a SceneView whose init() finds its views, its ad container and close
 * button after the view is set up.
 */
public class BaseScreenView extends SceneView {

    public BaseScreenView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final void setup() {
        super.setup();
        init();
    }

    protected void init() {
    }
}
