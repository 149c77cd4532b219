/*
 * Strategy that chooses a Priority for a given event.
 */
package unnamed;

public interface PriorityResolver {
    Priority resolve(EventBase event);
}
