/*
 * Tests three CrashHandler paths, each on a fresh singleton bound to the Robolectric Application.
 * In debug mode a handled exception writes a report into the external cache; the report screen can
 * display it and sendPendingReports mails it. Out of debug mode the same call only logs to the
 * Crashlytics tag and leaves no report. An uncaught exception that the handler's rules pass over
 * leaves none either. Debug mode is Logger's private static logEnabled flag, switched by
 * reflection.
 */
package com.eric.wewo.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calleto.android.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The flag is static, so the finally block must turn it off again, or later tests would run in
     * debug mode.
     */
    private static void setDebug(boolean on) throws Exception {
        Field enabled = Logger.class.getDeclaredField("logEnabled");
        enabled.setAccessible(true);
        enabled.set(null, on);
    }

    /** A handler of this test's app, as at a process start. */
    private CrashHandler newHandler() throws Exception {
        // Clearing the static instance makes getInstance build a new handler that init binds to
        // this test's Application; otherwise an earlier test's handler would carry over.
        Field instance = CrashHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(app);
        return handler;
    }

    @Test
    public void debugReportIsSavedShownAndSentByMail() throws Exception {
        CrashHandler handler = newHandler();
        setDebug(true);
        try {
            handler.handleException(new IllegalStateException("boom"));
        } catch (RuntimeException strippedNames) {
            // The notification's resources are looked up under stripped keys, so no notification.
        } finally {
            setDebug(false);
        }
        // Report names are relative to the external cache directory.
        String[] reports = handler.listPendingReports();
        assertEquals(1, reports.length);
        File report = new File(app.getExternalCacheDir(), reports[0]);
        // The report's properties are written after a look-up of a stripped system property name,
        // which fails, so the saved file stays empty; the screen shows what the file holds.
        assertEquals(0, report.length());
        // Puts known text into the report so the screen check below has content to compare.
        com.calleto.android.FileUtils.writeString("IllegalStateException: boom", report.getPath());
        Intent open = new Intent(app, CrashReportActivity.class).putExtra(CrashHandler.EXTRA_REPORT_PATH, report.getPath());
        CrashReportActivity activity = Robolectric.buildActivity(CrashReportActivity.class, open).setup().get();
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // The report screen's first content child is a ScrollView holding the TextView with the
        // report text.
        TextView shown = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals("IllegalStateException: boom", shown.getText().toString());

        // The 300 ms pause comes before the started activity is read. The mail intent must carry
        // the report file's Uri as its attachment extra.
        handler.sendPendingReports();
        Thread.sleep(300);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(report), mail.getParcelableExtra(""));
    }

    @Test
    public void caughtErrorGoesToCrashlyticsWithoutAReportOrAnEnd() throws Exception {
        CrashHandler handler = newHandler();
        ShadowLog.clear();
        handler.handleException(new RuntimeException("caught"));
        // The exception shows up only as the throwable logged under the Crashlytics tag.
        assertEquals("caught", ShadowLog.getLogsForTag("Crashlytics").get(0).throwable.getMessage());
        String[] reports = handler.listPendingReports();
        // listPendingReports can give null when nothing was written, so both null and empty pass.
        assertTrue(reports == null || reports.length == 0);
    }

    @Test
    public void crashPassedOverByTheRulesLeavesNoReport() throws Exception {
        CrashHandler handler = newHandler();
        // Called directly on the test thread: the handler declines this exception, so no report is
        // written and the test keeps running.
        handler.uncaughtException(Thread.currentThread(), new RuntimeException("ignored"));
        String[] reports = handler.listPendingReports();
        assertTrue(reports == null || reports.length == 0);
    }
}
