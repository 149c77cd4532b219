/*
 * Returns the one value a ValueFactory's product holds.
 */
package unnamed;

/**
 * What a ValueFactory creates: a holder of one value.
 */
public interface ValueHolder<R> {
    R get();
}
