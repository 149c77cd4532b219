/*
 * Stand-in for Google Play services' DeferredLifecycleHelper: the delegate it holds (zzabc) and the
 * lifecycle step type (LifecycleStep: its state, and the step run on the delegate).
 */
package com.google.android.gms.dynamic;

public class DeferredLifecycleHelper {

    interface LifecycleStep {
        int getState();

        void run(LifecycleDelegate delegate);
    }

    LifecycleDelegate zzabc;
}
