/*
 * Where the app was installed from, each value with a numeric code.
 */
package unnamed;

public enum InstallSource {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    private final int code;

    InstallSource(int val) {
        code = val;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Prints the code, not the name: APP_STORE becomes "4".
        return Integer.toString(code);
    }

    /**
     * One specific installer package maps to TEST_DISTRIBUTION, any other non-null name to
     * APP_STORE and null to DEVELOPER; USER_SIDELOAD is never returned here.
     */
    public static InstallSource fromInstallerPackage(String installerPackage) {
        if ("io.crash.air".equals(installerPackage)) {
            return TEST_DISTRIBUTION;
        } else if (installerPackage != null) {
            return APP_STORE;
        } else {
            return DEVELOPER;
        }
    }
}
