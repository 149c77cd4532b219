/*
 * Chain gate that lets at most the query's end index of loads finish. An end index of 0 or less
 * means no limit.
 */
package unnamed;

/**
 * A gate: a chained slot passes at most the query's end index of loads (no limit when 0).
 */
public class LimitedAdWrapper extends ChainedProcessor {

    /**
     * Counts finished loads for this gate only; nothing resets it.
     */
    private int finished;

    public LimitedAdWrapper(ChainedProcessor parent, QueryBuilder query, boolean persist) {
        super(parent, query, false, persist);
    }

    @Override
    public boolean isAllowed() {
        // Example: with end index 3, loads pass until three have finished, and after that
        // isAllowed is false whatever the parent says.
        return (task.getEndIndex() <= 0 || finished < task.getEndIndex()) && super.isAllowed();
    }

    @Override
    public void finish() {
        // The count goes up before the parent is told, so the limit counts every finish that
        // reaches this gate.
        finished++;
        super.finish();
    }
}
