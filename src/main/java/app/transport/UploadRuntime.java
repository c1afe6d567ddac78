package app.transport;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import backend.BackendLookup;

import config.Settings;

import guard.Guard;

import okhttp3.OkHttpClient;

import persistence.EventStore;

import time.Clock;

import worker.BackgroundWorker;

/**
 * Joins the event-upload runtime: the event store, the backends that the settings name, the
 * scheduler and the uploaders it gets from the factory, all run on one background executor.
 */
public final class UploadRuntime {
    public final EventStore eventStore;
    public final BackgroundWorker worker;
    public final EventUploaderFactory uploaderFactory;
    public final UploadDependencies dependencies;

    public UploadRuntime(Context context, Settings settings, Clock clock) {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        Guard guard = new Guard();
        BackendLookup backends = new BackendLookup(settings, new OkHttpClient());
        eventStore = new EventStore(context, "events.db");
        worker = new BackgroundWorker(executor, clock, settings.getRetryDelayMillis(), this::newUploader);
        uploaderFactory = new EventUploaderFactory(() -> context, () -> backends, () -> eventStore,
                () -> worker, () -> executor, () -> guard, () -> clock);
        dependencies = new UploadDependencies(executor, eventStore, worker, guard);
    }

    private EventUploader newUploader() {
        return (EventUploader) uploaderFactory.get();
    }

    /** Schedules an upload for every target with stored events, on the runtime's executor. */
    public void start() {
        dependencies.executor.execute(new ActionRunnable(dependencies));
    }
}
