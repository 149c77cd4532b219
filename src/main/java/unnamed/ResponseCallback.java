/*
 * Two outcomes of a server call: the response text or an error text.
 */
package unnamed;

/**
 * Hears the ad server's answer: its content, or the error.
 */
public interface ResponseCallback {
    void onSuccess(String response);

    void onError(String error);
}
