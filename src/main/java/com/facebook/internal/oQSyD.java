package com.facebook.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdSettings;

/**
 * The config of one ad slot, read from the raw config's "ads" list.
 */
public class oQSyD {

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
        public final int TOIUN_3;
        public final boolean nIzXD;
        public final int ZRkqg;

        Reward(JSONObject json) {
            TOIUN_3 = json.optInt("pollCap", 10);
            nIzXD = json.optBoolean("closeOnComplete");
            ZRkqg = json.optInt("fallback", -1);
        }
    }

    /** One reward option of the slot, available or not. */
    public static class RewardOption {
        private final boolean available;

        RewardOption(boolean available) {
            this.available = available;
        }

        public boolean yLysn() {
            return available;
        }
    }

    /** The slot's reward options. */
    public static class RewardOptions {
        private final List<RewardOption> options = new ArrayList<>();

        public List<RewardOption> yLysn() {
            return options;
        }
    }

    public int ZRkqg_2;
    public int TOIUN_3;
    private boolean enabled;
    public boolean hzbqh;
    public boolean ABBBx;
    public boolean KFxRS;
    public int zjkQc;
    public boolean cROIG;
    public String aEgyi;
    public String BAUkW;
    public boolean iNtcH;
    public int pwTdK;
    public int kIHEM;
    public Reward nHlsd;
    public boolean jPtNq_3;
    public RewardOptions ZjAba_2 = new RewardOptions();
    public Gates AyWVM;
    public final List<AdSettings> networks = new ArrayList<>();

    public oQSyD(JSONObject json) {
        ZRkqg_2 = json.optInt("id");
        TOIUN_3 = json.optInt("type");
        enabled = json.optBoolean("enabled", true);
        hzbqh = json.optBoolean("reloadOnClose");
        ABBBx = json.optBoolean("reloadOnShow");
        KFxRS = json.optBoolean("keepLoaded");
        zjkQc = json.optInt("retries", -1);
        cROIG = json.optBoolean("big");
        aEgyi = json.optString("containerLayout");
        BAUkW = json.optString("adLayout");
        iNtcH = json.optBoolean("reloadOnClick");
        pwTdK = json.optInt("layoutId");
        kIHEM = json.optInt("mediaWidth");
        JSONObject reward = json.optJSONObject("reward");
        nHlsd = new Reward(reward == null ? new JSONObject() : reward);
        jPtNq_3 = reward != null;
        ZjAba_2.options.add(new RewardOption(reward != null));
        JSONObject gates = json.optJSONObject("gates");
        AyWVM = new Gates(gates == null ? new JSONObject() : gates);
        JSONArray list = json.optJSONArray("networks");
        for (int i = 0; list != null && i < list.length(); i++) {
            networks.add(new AdSettings(list.optJSONObject(i)));
        }
    }

    /** Whether the slot is on. */
    public boolean TOIUN() {
        return enabled;
    }
}
