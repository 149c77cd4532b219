/*
 * Holds a single ProcessSettings created with the Settings object and returns that same instance
 * on every call; nothing here changes its suffix.
 */
package unnamed;

/**
 * The stats SDK's settings of this process.
 */
public class Settings {

    /** The process the stats run in: its suffix after the package name, "" for the main process. */
    public static class ProcessSettings {
        private String processSuffix = "";

        public String getProcessSuffix() {
            return processSuffix;
        }
    }

    private final ProcessSettings processSettings = new ProcessSettings();

    public ProcessSettings getProcessSettings() {
        return processSettings;
    }
}
