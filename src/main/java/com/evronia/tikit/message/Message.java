package com.evronia.tikit.message;

import org.json.JSONObject;

import unnamed.ConfigValue;

/**
 * A scheduled notification as its remote config describes it: when it may show (status, time to
 * live, frequency, daily limit, quota, the hours in keyList), how (layout 1 to 4, mode, title,
 * text, icon and banner images, light, vibration and sound) and the action a click hands on.
 */
public class Message implements ConfigValue {

    public int id;
    public int status;
    public int layoutType;
    public int mode;
    public int ttlHours;
    public int frequencyId;
    public int limitId;
    public int quotaValue;
    public String messageKey;
    public String iconUrl;
    public String bannerUrl;
    public String action;
    public String keyList;
    public String title;
    public String text;
    public String category;
    public String source;
    private boolean light;
    private boolean vibrate;
    private boolean sound;

    @Override
    public void parseJSON(JSONObject obj) {
        status = obj.optInt("status");
        layoutType = obj.optInt("layoutType", 1);
        mode = obj.optInt("mode");
        ttlHours = obj.optInt("ttlHours");
        frequencyId = obj.optInt("frequencyId");
        limitId = obj.optInt("limitId");
        quotaValue = obj.optInt("quotaValue");
        messageKey = obj.optString("messageKey");
        iconUrl = obj.optString("iconUrl");
        bannerUrl = obj.optString("bannerUrl");
        action = obj.optString("action");
        keyList = obj.optString("keyList");
        title = obj.optString("title");
        text = obj.optString("text");
        category = obj.optString("category");
        source = obj.optString("source");
        light = obj.optBoolean("light");
        vibrate = obj.optBoolean("vibrate");
        sound = obj.optBoolean("sound");
    }

    /** The message's details for its events. */
    public String buildExtras() {
        return "key=" + messageKey + ";layout=" + layoutType + ";mode=" + mode;
    }

    public boolean isLightEnabled() {
        return light;
    }

    public boolean isVibrateEnabled() {
        return vibrate;
    }

    public boolean isSoundEnabled() {
        return sound;
    }
}
