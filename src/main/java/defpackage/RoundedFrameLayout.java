/*
 * A FrameLayout that clips all child drawing to an oval filling its bounds. The clip path is
 * rebuilt whenever the size changes and is applied around dispatchDraw, so the children are
 * clipped but the layout itself is not.
 */
package defpackage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedFrameLayout extends FrameLayout {
	private Path clipPath;
	private RectF rect;

	public RoundedFrameLayout(@NonNull Context context) {
		super(context);
		init();
	}

	public RoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		clipPath = new Path();
		rect = new RectF();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Save and restore limit the clip to the children, so later drawing on the same canvas is
		// not clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Radii of half the width and half the height round the corners fully, so a 200x200 view
		// clips to a circle and a 300x100 view to an ellipse. The halves use integer division, so
		// a width of 101 gives a radius of 50.
		clipPath.reset();
		rect.set(0, 0, w, h);
		clipPath.addRoundRect(rect, w / 2, h / 2, Path.Direction.CW);
	}
}
