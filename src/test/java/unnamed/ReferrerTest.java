/*
 * Checks the attribution flow that the test process's Application starts. The first organic
 * conversion is stored as a status in ReferrerStore's preferences, sent as a referrer job, and
 * added to later events. A second, non-organic conversion is handed straight to the tracker's
 * private listener and must leave the status unchanged. Once the main looper has run for five more
 * seconds, the referral receiver refuses a new report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.calleto.android.DeviceIdStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Application of this test's process has started the stats SDK and the attribution. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void conversionIsStoredReportedAndAppliedOnceThenTheReceiverStops() throws Exception {
        // Runs the tasks waiting on the main looper, which is where the AppsFlyerLib stub posts
        // its organic conversion; the 300 ms sleep follows so the preferences and job queue are
        // read only after that has had time to land.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals("Organic", ReferrerStore.prefs(app).getString(ReferrerStore.Keys.STATUS, null));
        List<Job> sent = JobQueue.getInstance(app, true).getJobs(Priority.now, 10);
        assertEquals("referrer", sent.get(0).getData().getString("event"));
        // ServiceInitializer put the gate values: every event carries them from now on.
        EventLog event = AppEnvironment.getInstance().newEvent("later");
        event.prepare();
        assertEquals("Organic", event.toJson().getString(ReferrerStore.Keys.STATUS));

        Map<String, String> media = new HashMap<>();
        media.put("af_status", "Non-organic");
        media.put("media_source", "some_network");
        // The private static field instance and the tracker's private field conversionListener are
        // read by name, which is why instance.get(null) takes no object; renaming either field
        // breaks this test at run time, not at compile time.
        Field instance = ReferrerTracker.class.getDeclaredField("instance");
        Field listener = ReferrerTracker.class.getDeclaredField("conversionListener");
        instance.setAccessible(true);
        listener.setAccessible(true);
        ((com.appsflyer.AppsFlyerConversionListener) listener.get(instance.get(null))).onInstallConversionDataLoaded(media);
        // The Non-organic data just delivered does not replace the stored status: only the first
        // conversion is applied.
        assertEquals("Organic", SdkGate.status());

        // Five seconds after the report the receiver stops: no more referrer reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(com.coby.wheel.receiver.GaReferReceiver.sendOrganicReferrer("", "", "", "", "", "", ""));
    }
}
