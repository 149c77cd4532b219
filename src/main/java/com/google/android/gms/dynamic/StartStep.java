package com.google.android.gms.dynamic;

final class StartStep implements DeferredLifecycleHelper.LifecycleStep {
    private final DeferredLifecycleHelper helper;

    StartStep(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final int getState() {
        return 4;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        this.helper.zzabc.onStart();
    }
}
