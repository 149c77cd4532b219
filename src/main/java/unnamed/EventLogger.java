package unnamed;

/**
 * A service of the stats SDK's ServiceLocator. Takes the events to upload (the upload manager).
 */
public interface EventLogger {
}
