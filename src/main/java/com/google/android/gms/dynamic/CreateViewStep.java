package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class CreateViewStep implements DeferredLifecycleHelper.LifecycleStep {
    private final DeferredLifecycleHelper helper;
    private final ViewGroup container;
    private final LayoutInflater inflater;
    private final FrameLayout layout;
    private final Bundle savedInstanceState;

    CreateViewStep(DeferredLifecycleHelper helper, FrameLayout layout, LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        this.helper = helper;
        this.layout = layout;
        this.inflater = inflater;
        this.container = group;
        this.savedInstanceState = bundle;
    }

    @Override
    public final int getState() {
        return 2;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        this.layout.removeAllViews();
        this.layout.addView(this.helper.zzabc.onCreateView(this.inflater, this.container, this.savedInstanceState));
    }
}
