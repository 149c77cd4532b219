/*
 * Stand-in for Lottie's LottieAnimationView (a renderer): a plain ImageView whose playAnimation()
 * runs a ValueAnimator from 0f to 1f and hands it to the update listeners. The animation file and
 * image folder are kept but not drawn.
 */
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500);
    private String animation;
    private String imageAssetsFolder;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In this stub the name is only stored, while Lottie's setAnimation loads that animation and
     * renders it.
     */
    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }

    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public void playAnimation() {
        animator.start();
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void cancelAnimation() {
        animator.cancel();
    }
}
