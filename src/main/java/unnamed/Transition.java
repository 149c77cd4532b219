package unnamed;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * The animation that comes with a loaded image (Glide 3's GlideAnimation).
 */
public interface Transition<R> extends GlideAnimation<R> {
}
