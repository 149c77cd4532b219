/*
 * Stand-in for Google Play services' LifecycleDelegate: the view-owning object whose lifecycle
 * the helper runs.
 */
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleDelegate {
    void onStart();

    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
