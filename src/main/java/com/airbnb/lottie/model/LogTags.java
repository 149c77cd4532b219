package com.airbnb.lottie.model;

/**
 * The scenes' log tag.
 */
public class LogTags {
    public static final String TAG = "Scene";
}
