/*
 * Names SecureStore's storage areas; CONFIG is the only one.
 */
package unnamed;

/**
 * The storage areas of SecureStore.
 */
public class StorageKeys {

    public enum Area {
        CONFIG
    }
}
