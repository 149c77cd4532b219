/*
 * Follows the usage events the stats SDK queues under its timing rules. The check after start
 * queues a referrer, an active and an alive event. Leaving and reopening an activity adds show and
 * resume events. One simulated hour later it adds exactly one more active event.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Application of this test's process has started the stats SDK. */
@RunWith(RobolectricTestRunner.class)
public class UsageTest {

    /**
     * Sleeps 300 ms first so queued work can land, then lists the event name of each Priority.now
     * job, up to 100, in the order the queue returns them.
     */
    private static List<String> sentEvents() throws Exception {
        Thread.sleep(300);
        List<String> types = new ArrayList<>();
        for (Job job : JobQueue.getInstance(null, true).getJobs(Priority.now, 100)) {
            types.add(job.getData().getString("event"));
        }
        return types;
    }

    @Test
    public void usageAliveAndActiveEventsGoOutByTheirRules() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The stand-in attribution's organic install, then the first check after start: the
        // screen is on (active) and no alive report in 8 hours.
        assertEquals(List.of("referrer", "active", "alive"), sentEvents());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Pausing and stopping, then starting and resuming the same activity, imitates leaving the
        // app and coming back without any real time passing.
        controller.pause().stop();
        controller.start().resume();
        // Back within the session timeout: shown again, not resumed.
        assertEquals(List.of("referrer", "active", "alive", "app_show", "app_resumed", "app_show"), sentEvents());

        // An hour later only the active report repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        List<String> events = sentEvents();
        assertEquals("active", events.get(events.size() - 1));
        // Six events before the hour plus one active report makes seven; a second alive report
        // would make the count eight.
        assertEquals(7, events.size());
    }
}
