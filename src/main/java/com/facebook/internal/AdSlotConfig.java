package com.facebook.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSettings;

/**
 * The config of one ad slot, read from the raw config's "ads" list.
 */
public class AdSlotConfig {

    /** A gate of the slot's chain: whether it is set, its flag, and its number (milliseconds, or a count for "chain"). */
    public static class Gate {
        private final boolean set;
        public final boolean value;
        public final long number;

        Gate(JSONObject json) {
            set = json != null;
            value = json != null && json.optBoolean("persist");
            number = json == null ? 0 : json.optLong("number");
        }

        public boolean isSet() {
            return set;
        }
    }

    /** The gates of the slot's chain. */
    public static class Gates {
        public final Gate retry;
        public final Gate delay;
        public final Gate limit;
        public final Gate chain;

        Gates(JSONObject json) {
            retry = new Gate(json.optJSONObject("retry"));
            delay = new Gate(json.optJSONObject("delay"));
            limit = new Gate(json.optJSONObject("limit"));
            chain = new Gate(json.optJSONObject("chain"));
        }
    }

    /** A rewarded slot's waiting rules: polls before giving up, close on complete, fallback slot. */
    public static class Reward {
        public final int pollCap;
        public final boolean closeOnComplete;
        public final int fallback;

        Reward(JSONObject json) {
            pollCap = json.optInt("pollCap", 10);
            closeOnComplete = json.optBoolean("closeOnComplete");
            fallback = json.optInt("fallback", -1);
        }
    }

    /** One reward option of the slot, available or not. */
    public static class RewardOption {
        private final boolean available;

        RewardOption(boolean available) {
            this.available = available;
        }

        public boolean isAvailable() {
            return available;
        }
    }

    /** The slot's reward options. */
    public static class RewardOptions {
        private final List<RewardOption> options = new ArrayList<>();

        public List<RewardOption> getOptions() {
            return options;
        }
    }

    public int id;
    public int type;
    private boolean enabled;
    public boolean reloadOnClose;
    public boolean reloadOnShow;
    public boolean keepLoaded;
    public int retries;
    public boolean big;
    public String containerLayout;
    public String adLayout;
    public boolean reloadOnClick;
    public int layoutId;
    public int mediaWidth;
    public Reward reward;
    public boolean hasReward;
    public RewardOptions rewardOptions = new RewardOptions();
    public Gates gates;
    public final List<AdSettings> networks = new ArrayList<>();

    public AdSlotConfig(JSONObject json) {
        id = json.optInt("id");
        type = json.optInt("type");
        enabled = json.optBoolean("enabled", true);
        reloadOnClose = json.optBoolean("reloadOnClose");
        reloadOnShow = json.optBoolean("reloadOnShow");
        keepLoaded = json.optBoolean("keepLoaded");
        retries = json.optInt("retries", -1);
        big = json.optBoolean("big");
        containerLayout = json.optString("containerLayout");
        adLayout = json.optString("adLayout");
        reloadOnClick = json.optBoolean("reloadOnClick");
        layoutId = json.optInt("layoutId");
        mediaWidth = json.optInt("mediaWidth");
        JSONObject rewardJson = json.optJSONObject("reward");
        reward = new Reward(rewardJson == null ? new JSONObject() : rewardJson);
        hasReward = rewardJson != null;
        rewardOptions.options.add(new RewardOption(rewardJson != null));
        JSONObject gatesJson = json.optJSONObject("gates");
        gates = new Gates(gatesJson == null ? new JSONObject() : gatesJson);
        JSONArray list = json.optJSONArray("networks");
        for (int i = 0; list != null && i < list.length(); i++) {
            networks.add(new AdSettings(list.optJSONObject(i)));
        }
    }

    /** Whether the slot is on. */
    public boolean isEnabled() {
        return enabled;
    }
}
