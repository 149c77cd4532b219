/*
 * A FrameLayout title bar that gives itself an elevation and, once inflated, grows its top padding
 * by the status bar height so its content sits below a translucent status bar. The translucent
 * flag guards the padding change, so repeated calls with the same value do not stack padding.
 * Below KitKat the flag is never set and the padding stays unchanged.
 */
package com.valneria.desktop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calleto.android.StatusBarUtils;

public class TitleBarView extends FrameLayout {

    public TitleBarView(@NonNull Context context) {
        super(context);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ViewCompat takes the elevation in pixels; it lets the bar cast a shadow on platforms
        // that support it.
        ViewCompat.setElevation(this, 10f);

        // The field starts false, so this first call adds the status bar height once.
        setStatusBarTranslucent(true);
    }

    private boolean translucent = false;
    private Rect statusBarRect = new Rect();

    public void setStatusBarTranslucent(boolean translucent) {
        // Example: with a 24 px status bar and a top padding of 8, true gives 32; a second true
        // returns here; false then brings it back to 8.
        if (this.translucent == translucent) {
            return;
        }

        // When translucent, the top padding makes room for the status bar; otherwise that room is taken back
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.translucent = translucent;
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            setPadding(getPaddingLeft(), getPaddingTop() + (translucent ? statusBarHeight : -statusBarHeight),
                    getPaddingRight(), getPaddingBottom());
            // The rect covers the status bar strip, from the left edge across the view's current
            // width.
            statusBarRect.left = 0;
            statusBarRect.top = 0;
            statusBarRect.right = getWidth();
            statusBarRect.bottom = statusBarHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
