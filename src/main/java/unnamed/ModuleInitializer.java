/*
 * Callbacks for setting up a new slot loader or updating an existing one.
 */
package unnamed;

/**
 * Sets up a slot's loader when it is created, or updates it when it exists.
 */
public interface ModuleInitializer {
    void initModule(SlotAdLoader loader);

    void updateModule(SlotAdLoader loader);
}
