/*
 * Records an "ad_filtered" event with the filter reason, the slot value and the ad unit id.
 */
package unnamed;

/**
 * Reports a filtered-out native ad as an event.
 */
public class FilterReport {

    public void dispatch(FilterResult result, QueryBuilder host, AdSettings settings) {
        AppEnvironment env = AppEnvironment.getInstance();
        // Without an AppEnvironment no event can be built, so the report is dropped.
        if (env == null) {
            return;
        }
        EventLog event = env.newEvent("ad_filtered");
        event.put("reason", result.name());
        // The "slot" value is whatever the host's getWidth returns.
        event.put("slot", host.getWidth());
        event.put("ad_unit", settings.getAdUnitId());
        EventLog.record(event);
    }
}
