package com.coby.wheel.receiver;

import unnamed.AppEnvironment;
import unnamed.EventLog;

/**
 * Reports the install's referrer as a stats event, tagged organic, media (by source) or fallback.
 * Once stopped it reports nothing more.
 */
public class GaReferReceiver {

    private static boolean stopped;

    public static boolean sendReferrer(String source, String medium, String campaign, String adset, String adsetId,
                                       String adgroup, String adgroupId) {
        return send("media", source, medium, campaign, adset, adsetId, adgroup, adgroupId);
    }

    public static boolean sendOrganicReferrer(String source, String medium, String campaign, String adset, String adsetId,
                                              String adgroup, String adgroupId) {
        return send("organic", source, medium, campaign, adset, adsetId, adgroup, adgroupId);
    }

    public static boolean sendFallbackReferrer(String source, String medium, String campaign, String adset, String adsetId,
                                               String adgroup, String adgroupId) {
        return send("fallback", source, medium, campaign, adset, adsetId, adgroup, adgroupId);
    }

    private static boolean send(String type, String source, String medium, String campaign, String adset,
                                String adsetId, String adgroup, String adgroupId) {
        AppEnvironment env = AppEnvironment.getInstance();
        if (stopped || env == null) {
            return false;
        }
        EventLog event = env.newEvent("referrer");
        event.put("type", type);
        event.put("source", source);
        event.put("medium", medium);
        event.put("campaign", campaign);
        event.put("adset", adset);
        event.put("adset_id", adsetId);
        event.put("adgroup", adgroup);
        event.put("adgroup_id", adgroupId);
        EventLog.send(event);
        return true;
    }

    public void stop() {
        stopped = true;
    }
}
