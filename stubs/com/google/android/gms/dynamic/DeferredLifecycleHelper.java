/*
 * Stand-in for Google Play services' DeferredLifecycleHelper: the delegate it holds (zzabc) and the
 * lifecycle step type (TOIUN: its state, and the step run on the delegate).
 */
package com.google.android.gms.dynamic;

public class DeferredLifecycleHelper {

    interface TOIUN {
        int TOIUN();

        void TOIUN(LifecycleDelegate delegate);
    }

    LifecycleDelegate zzabc;
}
