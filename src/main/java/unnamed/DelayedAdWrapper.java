/*
 * Chain gate that holds back loads until the query's start time, counted in milliseconds, has
 * passed since this gate was created.
 */
package unnamed;

/**
 * A gate: loads pass once the query's start time has passed since the chain was built.
 */
public class DelayedAdWrapper extends ChainedProcessor {

    /**
     * Captured once at construction, so the delay counts from when the chain was built, not from
     * each load.
     */
    private final long builtAt = System.currentTimeMillis();

    public DelayedAdWrapper(ChainedProcessor parent, QueryBuilder query, boolean persist) {
        super(parent, query, false, persist);
    }

    @Override
    public boolean isAllowed() {
        // Example: with a start time of 3000, loads are refused for the first 3 s after
        // construction. After that, the parent's gates decide.
        return System.currentTimeMillis() - builtAt >= task.getStartTime() && super.isAllowed();
    }
}
