/*
 * Process-wide uploader for events. Each event goes to one of three workers by priority: realtime,
 * normal or lazy. All worker access runs on one background handler thread, so saves, scheduling
 * and uploads never overlap. A worker that asks to run posts its batch to upload. Success removes
 * the batch and shrinks the backoff; failure keeps it and grows the backoff, and the worker is
 * then scheduled again.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.calleto.android.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts each event into the queue of its priority through its task (realtime, normal or lazy),
 * runs each task when it asks to, and uploads its batches gzipped to the stats URL. A failed
 * upload leaves the batch queued and backs off; queued events from an earlier run resume.
 */
public class NetworkTaskManager implements EventLogger {

    private static NetworkTaskManager instance;

    private final StatsConfig statsConfig;
    private final BatchConfig config;
    private final BackoffPolicy backoff;
    private final Handler handler;
    /**
     * Every request body goes through the gzip interceptor before it is sent.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new GzipRequestInterceptor()).build();
    private final RealtimeTask realtime;
    private final NormalEventTask normal;
    private final LazyDataTask lazy;

    public static synchronized NetworkTaskManager getInstance() {
        if (instance == null) {
            // The first call needs AppEnvironment to be set up, because its services supply the
            // config, the backoff and the context.
            instance = new NetworkTaskManager(AppEnvironment.getInstance().getServices());
        }
        return instance;
    }

    private NetworkTaskManager(ServiceLocator services) {
        statsConfig = new StatsConfig(services);
        config = services.getTask();
        backoff = services.getBackoff();
        // One handler thread serialises all worker work, so Worker needs no locking of its own.
        HandlerThread thread = new HandlerThread("com.stat.upload");
        thread.start();
        handler = new Handler(thread.getLooper());
        realtime = new RealtimeTask(services.getContext(), this);
        normal = new NormalEventTask(services.getContext(), this);
        lazy = new LazyDataTask(services.getContext(), this);
        // At startup, workers with rows left from an earlier run are marked ready and scheduled,
        // so old events resume uploading.
        handler.post(() -> {
            for (Worker worker : new Worker[]{realtime, normal, lazy}) {
                worker.ready = worker.count() > 0;
                schedule(worker);
            }
        });
    }

    BatchConfig getConfig() {
        return config;
    }

    public void sendNow(EventLog event) {
        save(realtime, event);
    }

    public void add(EventLog event) {
        save(normal, event);
    }

    public void enqueueLazy(EventLog event) {
        save(lazy, event);
    }

    /** Queues an event at the default (common) priority. */
    public void dispatch(EventLog event) {
        // Same path as add: the event goes to the normal worker.
        save(normal, event);
    }

    private void save(Worker worker, EventLog event) {
        // The JSON is taken on the caller's thread, and the worker saves it on the handler thread.
        JSONObject json = event.toJson();
        handler.post(() -> {
            worker.save(json);
            worker.ready = true;
            schedule(worker);
        });
    }

    private void schedule(Worker worker) {
        // Each worker is the message token for its own pending start, so scheduling again replaces
        // the old start instead of adding a second one.
        handler.removeCallbacksAndMessages(worker);
        long delay = worker.getDelay();
        // A negative delay means the worker does not want to run now. A disabled stats config
        // stops all scheduling.
        if (delay < 0 || !statsConfig.isEnabled()) {
            return;
        }
        // Example: a worker delay of 5000 plus a backoff delay of 2000 runs start 7 s from now in
        // uptime.
        handler.postAtTime(worker::start, worker, SystemClock.uptimeMillis() + delay + backoff.getDelay());
    }

    void upload(Worker worker, List<Job> jobs) {
        boolean sent = false;
        try {
            JSONArray events = new JSONArray();
            for (Job job : jobs) {
                events.put(job.getData());
            }
            // The batch is sent as {"events": [...]} built from each job's JSON in list order.
            String content = StringCipher.encrypt(new JSONObject().put("events", events).toString(), "");
            Request request = new Request.Builder().url(statsConfig.getUrl())
                    .headers(RequestBuilder.buildHeaders(content, true))
                    .post(RequestBuilder.buildRequestBody(content)).build();
            // try-with-resources closes the response. Only a 2xx status counts as sent.
            try (Response response = client.newCall(request).execute()) {
                sent = response.isSuccessful();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // Any exception, including a network error, leaves sent false, so the jobs are kept and
        // the backoff grows.
        if (sent) {
            worker.onSent(jobs);
            backoff.decrease();
        } else {
            worker.onFailed(jobs);
            backoff.increase();
        }
        // The worker is rescheduled after every upload, so the queue keeps draining or retrying.
        schedule(worker);
    }
}
