/*
 * Callback for an ad-config request: one method for a received config, one for a failure.
 */
package unnamed;

/**
 * Hears the answer to an ad-config request.
 */
public interface ConfigListener {

    void onSuccess(ConfigRequest request, ConfigResponse response);

    void reportError(String reason, ResultCode code);
}
