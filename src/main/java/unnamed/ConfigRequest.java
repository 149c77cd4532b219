/*
 * Identifies a single ad-config request by its integer id.
 */
package unnamed;

/**
 * A request for the ad config of one id.
 */
public class ConfigRequest {

    private final int id;

    public ConfigRequest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
