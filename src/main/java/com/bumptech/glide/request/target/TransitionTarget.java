package com.bumptech.glide.request.target;

import com.bumptech.glide.request.animation.GlideAnimation;

import unnamed.Transition;

/**
 * A target that hands a loaded image to onResourceReady, with its animation as a Transition.
 */
public abstract class TransitionTarget<T> extends SimpleTarget<T> {

    public abstract void onResourceReady(T resource, Transition<? super T> transition);

    @Override
    public void onResourceReady(T resource, GlideAnimation<? super T> animation) {
        onResourceReady(resource, animation == null ? null : (Transition<T>) animation::animate);
    }
}
