/*
 * A marker interface that adds no members to StreamLoader's contract.
 */
package unnamed;

public interface ConfigurableTask extends StreamLoader {
}
