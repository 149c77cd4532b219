package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ZRkqg implements DeferredLifecycleHelper.TOIUN {
    private final DeferredLifecycleHelper KFxRS;
    private final ViewGroup nIzXD;
    private final LayoutInflater yLysn;
    private final FrameLayout TOIUN;
    private final Bundle ZRkqg;

    ZRkqg(DeferredLifecycleHelper helper, FrameLayout layout, LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        this.KFxRS = helper;
        this.TOIUN = layout;
        this.yLysn = inflater;
        this.nIzXD = group;
        this.ZRkqg = bundle;
    }

    @Override
    public final int TOIUN() {
        return 2;
    }

    @Override
    public final void TOIUN(LifecycleDelegate delegate) {
        this.TOIUN.removeAllViews();
        this.TOIUN.addView(this.KFxRS.zzabc.onCreateView(this.yLysn, this.nIzXD, this.ZRkqg));
    }
}
