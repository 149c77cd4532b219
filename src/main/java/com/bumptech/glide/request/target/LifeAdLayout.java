package com.bumptech.glide.request.target;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout an inline ad lives in; its listener hears when it leaves the window.
 */
public class LifeAdLayout extends FrameLayout {

    public interface DetachListener {
        void onDetached();
    }

    private final DetachListener listener;

    public LifeAdLayout(Context context, DetachListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listener.onDetached();
    }
}
