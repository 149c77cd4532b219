/*
 * Fixed failure reasons, each a name with an optional detail; withDetail copies the name into a
 * new instance and leaves the shared constants unchanged.
 */
package unnamed;

/**
 * Why an ad-config request failed, with an optional detail.
 */
public class ResultCode {

    public static final ResultCode NO_NETWORK = new ResultCode("no_network", null);
    public static final ResultCode IO_ERROR = new ResultCode("io_error", null);
    public static final ResultCode NO_FILL = new ResultCode("no_fill", null);
    public static final ResultCode EMPTY_RESPONSE = new ResultCode("empty_response", null);

    public final String name;
    public final String detail;

    private ResultCode(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    public ResultCode withDetail(String detail) {
        return new ResultCode(name, detail);
    }

    @Override
    public String toString() {
        // NO_FILL.withDetail("x") prints as "no_fill: x", and the bare constant prints as
        // "no_fill".
        return detail == null ? name : name + ": " + detail;
    }
}
