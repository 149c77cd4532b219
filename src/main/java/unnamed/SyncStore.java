package unnamed;

/**
 * A service of the stats SDK's ServiceLocator. Persists pending work (the job database).
 */
public interface SyncStore {
}
