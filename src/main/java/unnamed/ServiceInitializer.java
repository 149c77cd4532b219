/*
 * Reacts to referrer callbacks.
 */
package unnamed;

public class ServiceInitializer implements ReferrerCallback {
    @Override
    public void onReferrerReceived() {

        // Copies four SdkGate values into the app environment under the matching keys.
        AppEnvironment.getInstance().put(ReferrerStore.Keys.STATUS, SdkGate.status());
        AppEnvironment.getInstance().put(ReferrerStore.Keys.OPTIONS,    SdkGate.options());
        AppEnvironment.getInstance().put(ReferrerStore.Keys.PROFILE,    SdkGate.profile());
        AppEnvironment.getInstance().put(ReferrerStore.Keys.SETTINGS,       SdkGate.settings());
    }

    @Override
    public void onReferrerDelayed() {
        ConfigManager.getInstance().reset();
        // Any Throwable from the lookup chain or from stop is swallowed, so the config reset above
        // still stands.
        try {
            AppEnvironment.getInstance().getServices().getReceiver().stop();
        } catch (Throwable t) {
            // ignored
        }
    }
}
