package unnamed;

/**
 * A service of the stats SDK's ServiceLocator. Tracks the app's usage (the activity lifecycle tracker).
 */
public interface Tracker {
}
