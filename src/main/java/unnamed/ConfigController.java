package unnamed;

/**
 * A service of the stats SDK's ServiceLocator. Controls the remote configs (the config manager).
 */
public interface ConfigController {
}
