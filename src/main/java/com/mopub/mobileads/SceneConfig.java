package com.mopub.mobileads;

import org.json.JSONObject;

/**
 * The lock-screen scenes' config (the raw config's "scene" object): on or off, the daily cap of
 * screens shown, which ad scenes to show and the ad slot they show.
 */
public class SceneConfig {

    public final boolean enabled;
    public final int dailyCap;
    public final boolean saver;
    public final boolean drink;
    public final boolean boost;
    public final int slot;

    public SceneConfig(JSONObject json) {
        JSONObject scene = json == null ? new JSONObject() : json;
        enabled = scene.optBoolean("enabled", true);
        dailyCap = scene.optInt("dailyCap");
        saver = scene.optBoolean("saver");
        drink = scene.optBoolean("drink", true);
        boost = scene.optBoolean("boost");
        slot = scene.optInt("slot");
    }
}
