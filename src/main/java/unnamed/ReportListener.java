/*
 * Receives a report's outcome by id, status array and flag, plus an error on failure.
 */
package unnamed;

public interface ReportListener {
    void onResponse(String id, int[] status, boolean ok);

    void onFailure(String id, int[] status, boolean ok, String err);
}
