package unnamed;

public interface ReportListener {
    void onReport(String id, int[] status, boolean ok);

    void onReport(String id, int[] status, boolean ok, String err);
}
