package com.google.android.gms.dynamic;

final class ReydM implements DeferredLifecycleHelper.TOIUN {
    private final DeferredLifecycleHelper TOIUN;

    ReydM(DeferredLifecycleHelper helper) {
        this.TOIUN = helper;
    }

    @Override
    public final int TOIUN() {
        return 4;
    }

    @Override
    public final void TOIUN(LifecycleDelegate delegate) {
        this.TOIUN.zzabc.onStart();
    }
}
