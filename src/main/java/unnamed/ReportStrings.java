/*
 * Points the crash report mail text at its resource id for lookup elsewhere.
 */
package unnamed;

/**
 * The string resources of the crash reports.
 */
public class ReportStrings {
    public static int reportMailText = com.skrr.ness.R.string.crash_report_mail_text;
}
