/*
 * An image view that spins continuously around its centre, making one linear turn per duration
 * (1000 ms unless changed). The spin starts as soon as the view is constructed, stops when the
 * view is hidden, and restarts from zero whenever the view is made visible.
 */
package defpackage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class SpinningImageView extends AppCompatImageView {

    private Animation animation;

    private int duration = 1000;

    public SpinningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    private void initAnimation() {
        // A pivot of 0.5 relative to the view itself is the view's centre.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Clearing first makes the spin restart from 0 degrees; hiding stops it so that no
        // animation runs while the view is unseen.
        if (visibility == VISIBLE) {
            clearAnimation();
            startAnimation(animation);
        } else {
            clearAnimation();
        }
    }


    /**
     * Changes the period of the same animation object that setVisibility restarts.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        animation.setDuration(this.duration);
    }
}
