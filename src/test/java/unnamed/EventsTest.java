package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Drops a singleton, as a new process would start without it. */
    static void restart(Class<?> type) throws Exception {
        java.lang.reflect.Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static List<String> types(StandInServer server) throws Exception {
        List<String> types = new ArrayList<>();
        for (StandInServer.Received batch : server.received("/events")) {
            JSONArray events = batch.json.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) types.add(events.getJSONObject(i).getString("event"));
        }
        return types;
    }

    private static void runFor(StandInServer server, int batches) throws Exception {
        for (int i = 0; i < 100 && server.received("/events").size() < batches; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
            Thread.sleep(50);
        }
        Thread.sleep(200);
    }

    @Test
    public void eventsUploadByPriorityAndAFailedUploadStaysQueued() throws Exception {
        StandInServer server = StandInServer.start();
        restart(AppEnvironment.class);
        restart(NetworkTaskManager.class);
        restart(JobQueue.class);
        AppEnvironment env = AppEnvironment.init(app);
        JobQueue queue = JobQueue.getInstance(app, true);
        AdLogger.getPrefs().edit().putLong("last_lazy_task_active_time", System.currentTimeMillis()).commit();

        EventLog.send(env.newEvent("now_event"));
        EventLog.record(env.newEvent("common_event"));
        EventLog.flush(env.newEvent("lazy_event"));
        runFor(server, 1);
        // The realtime batch takes the common event along; the lazy one waits for its rule.
        assertEquals(List.of("now_event", "common_event"), types(server));
        assertEquals(0, queue.size(Priority.now) + queue.size(Priority.common));
        assertEquals(1, queue.size(Priority.lazy));

        server.setFailing(true);
        EventLog.send(env.newEvent("failed_event"));
        runFor(server, 2);
        assertEquals(1, queue.size(Priority.now));
        assertTrue(queue.getJobs(Priority.now, 1).get(0).getRetryCount() >= 1);

        // A restart reads the queue back from its database.
        restart(JobQueue.class);
        queue = JobQueue.getInstance(app, true);
        assertEquals("failed_event", queue.getJobs(Priority.now, 1).get(0).getData().getString("event"));
        assertEquals("lazy_event", queue.getJobs(Priority.lazy, 1).get(0).getData().getString("event"));

        server.setFailing(false);
        AdLogger.getPrefs().edit().putLong("last_lazy_task_active_time", 1).commit();
        EventLog.flush(env.newEvent("idle_lazy_event"));
        runFor(server, 4);
        assertTrue(types(server).containsAll(List.of("failed_event", "lazy_event", "idle_lazy_event")));
        assertEquals(0, queue.size());
    }

    @Test
    public void statsSettingsPreferRemoteValuesOverLocalOnes() {
        StatsConfig config = new StatsConfig(AppEnvironment.getInstance().getServices());
        assertEquals(20, new BatchConfig(config).getBatchSize());
        AppEnvironment.getInstance().put("batch_size", "5");
        assertEquals(5, new BatchConfig(config).getBatchSize());
        assertTrue(config.getUrl().endsWith("/events"));
    }

    @Test
    public void backoffDoublesFromTheThirdFailureAndQuartersOnSuccess() {
        ExponentialBackoff backoff = new ExponentialBackoff(null);
        backoff.increase();
        backoff.increase();
        assertEquals(0, backoff.getDelay());
        backoff.increase();
        assertEquals(20_000, backoff.getDelay());
        backoff.increase();
        assertEquals(40_000, backoff.getDelay());
        for (int i = 0; i < 20; i++) backoff.increase();
        assertEquals(7_200_000, backoff.getDelay());
        backoff.decrease();
        assertEquals(1_800_000, backoff.getDelay());
        backoff.reset();
        backoff.increase();
        backoff.decrease();
        assertEquals(0, backoff.getDelay());
    }
}
