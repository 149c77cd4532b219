package unnamed;

/**
 * A service of the stats SDK's ServiceLocator. Holds pending work in memory (the job queue).
 */
public interface CacheStore {
}
