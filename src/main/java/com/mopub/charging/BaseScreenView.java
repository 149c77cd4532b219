package com.mopub.charging;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.a.j;

/**
 * A lock-screen scene: com.mopub.a.j under readable names. init() is j's TOIUN(); styleIndex,
 * handler and the listener's onClose()/onSwitchClick() are j's k_2, zjkQc and a()/b(); the ad
 * container and close button that a scene finds are handed to j.
 */
public class BaseScreenView extends j {

    protected int styleIndex;
    protected Handler handler;
    protected ViewGroup adContainer;
    protected View closeButton;
    protected Listener listener;

    /** The scene's listener, as j's a()/b(). */
    public static class Listener {
        private final a target;

        Listener(a target) {
            this.target = target;
        }

        public void onClose() {
            target.a();
        }

        public void onSwitchClick() {
            target.b();
        }
    }

    public BaseScreenView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final void TOIUN() {
        super.TOIUN();
        init();
        KFxRS = adContainer;
        ReydM = closeButton;
    }

    protected void init() {
        styleIndex = k_2;
        handler = zjkQc;
    }

    @Override
    public void setListerner(a listener) {
        super.setListerner(listener);
        this.listener = listener == null ? null : new Listener(listener);
    }
}
