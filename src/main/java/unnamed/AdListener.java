/*
 * Callbacks for an ad's life from request to close. Each receives the QueryBuilder of the request.
 * onAdFail gets a code string and onAdRequest gets nothing else; the other five also get the shown
 * TimedEntry.
 */
package unnamed;

public interface AdListener {
    void onAdShow(QueryBuilder QueryBuilder, TimedEntry adInstance);

    void onAdFinish(boolean success, QueryBuilder QueryBuilder, TimedEntry adInstance);

    void onAdClick(QueryBuilder QueryBuilder, TimedEntry adInstance);

    void onRewarded(QueryBuilder QueryBuilder, TimedEntry adInstance);

    void onAdClose(QueryBuilder QueryBuilder, TimedEntry adInstance);

    void onAdFail(String code, QueryBuilder QueryBuilder);

    void onAdRequest(QueryBuilder QueryBuilder);
}
