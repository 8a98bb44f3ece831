/*
 * Queues events in memory and sends them in batches. add() appends under the object lock. flush()
 * moves the whole queue into a snapshot and hands it to a single worker thread, which serializes
 * the batch to JSON and posts it as one "events" form field. The single thread sends batches in
 * the order they were flushed, and the lock keeps add() and flush() from losing or duplicating
 * events.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 事件上报：事件先排队，flush时在自己的网络线程上批量发给服务端
 */
public class EventTracker {

    private final ServiceHost host;
    private final List<OperationResult> pending = new ArrayList<>();
    /**
     * Uses one dedicated, named thread; uncaught exceptions go to ThreadErrorHandler.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "EventTracker");
        thread.setUncaughtExceptionHandler(new ThreadErrorHandler(this));
        return thread;
    });

    EventTracker(ServiceHost host) {
        this.host = host;
    }

    public synchronized void add(OperationResult event) {
        pending.add(event);
    }

    public void beginTask(String name) {
        // A begin marker is an event with value 0 and no extras.
        add(OperationResult.ofDetails(name, 0L, null));
    }

    public void beginFastTask(String name) {
        beginTask(name);
        // Sends at once rather than waiting for the next flush.
        flush();
    }

    public void flush() {
        final List<OperationResult> batch;
        synchronized (this) {
            // An empty queue makes no request.
            if (pending.isEmpty()) {
                return;
            }
            // Copying and clearing under the lock sends any event added after this point with the
            // next batch.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        worker.execute(() -> {
            JSONArray events = new JSONArray();
            try {
                for (OperationResult event : batch) {
                    // Missing extras serialize as an empty JSON object.
                    Map extras = event.getExtras() == null ? Collections.emptyMap() : event.getExtras();
                    events.put(new JSONObject()
                            .put("code", event.getCode())
                            .put("message", event.getMessage())
                            .put("time", event.getStartTime())
                            .put("value", event.getEndTime())
                            .put("extras", new JSONObject(extras)));
                }
            } catch (JSONException e) {
                // Rethrown on the worker thread, where the thread's uncaught exception handler
                // receives it.
                throw new IllegalStateException(e);
            }
            HttpResult result = host.request(Collections.singletonMap("events", events.toString()));
            // A failed send is only logged, and only when logging is on; the batch is not put back
            // in the queue.
            if (!result.isSuccess() && Logger.enabled) {
                Logger.logError(result.getMessage());
            }
        });
    }
}
