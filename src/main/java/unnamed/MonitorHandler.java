/*
 * Runs delayed monitor tasks on a background thread of their own: create starts a HandlerThread
 * and binds the handler to its looper, schedule posts a task ten seconds out under a message code,
 * and handleMessage runs it. Scheduling a code again removes its pending messages first, so
 * rescheduling restarts the ten-second wait.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

class MonitorHandler extends Handler {

    private MonitorHandler(Looper looper) {
        super(looper);
    }

    static MonitorHandler create() {
        HandlerThread thread = new HandlerThread("com.stat.monitor", 1);
        thread.start();

        return new MonitorHandler(thread.getLooper());
    }

    private void sendDelayed(int what, long timeOut, MonitorTask task) {
        cancel(what);
        Message msg = obtainMessage(what);
        msg.obj = task;
        sendMessageDelayed(msg, timeOut);
    }

    void cancel(int what) {
        removeMessages(what);
    }

    void schedule(int what, MonitorTask task) {
        int delay = 10 * 1000; // 10s

        sendDelayed(what, delay, task);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that carry no MonitorTask are passed to the base handler and otherwise ignored.
        if (msg != null && msg.obj instanceof MonitorTask) {
            MonitorTask task = (MonitorTask) msg.obj;
            task.run();
        }
    }
}
