/*
 * Lets a loader's query be changed in place through one callback.
 */
package unnamed;

/**
 * Changes a loader's query.
 */
public interface ConfigUpdater {
    void updateConfig(QueryBuilder query);
}
