/*
 * Adds a cooldown to the chain: finish records the time, and isAllowed refuses until the query's
 * duration has passed and the inherited check agrees. finishedAt starts at 0, so the first load
 * passes the time check.
 */
package unnamed;

/**
 * A gate: a load passes once the query's duration has passed since the last one finished.
 */
public class RetryableTask extends ChainedProcessor {

    private long finishedAt;

    public RetryableTask(ChainedProcessor parent, QueryBuilder query, boolean persist) {
        super(parent, query, false, persist);
    }

    @Override
    public boolean isAllowed() {
        return System.currentTimeMillis() - finishedAt >= task.getDuration() && super.isAllowed();
    }

    @Override
    public void finish() {
        finishedAt = System.currentTimeMillis();
        super.finish();
    }
}
