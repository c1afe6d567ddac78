/*
 * Uploads the persisted event batch of one transport target. It loads the batch under the guard,
 * sends the events to the backend named by the target, and passes the response back through the
 * guard for handling. The load and the response handling are separate guarded sections, and the
 * backend send runs between them, outside the guard.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import backend.BackendLookup;
import backend.BatchRequest;
import backend.TransportBackend;

import destination.TransportTarget;

import guard.Guard;

import logging.Logger;

import persistence.EventStore;
import persistence.PersistedEvent;

import time.Clock;

public class EventUploader {

    public final Context context;

    public final BackendLookup backendRegistry;

    public final EventStore eventStore;

    public final WorkScheduler workScheduler;

    public final Executor executor;

    public final Guard guard;

    public final Clock clock;

    public EventUploader(
            Context context,
            BackendLookup backendRegistry,
            EventStore eventStore,
            WorkScheduler workScheduler,
            Executor executor,
            Guard guard,
            Clock clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
    }

    // Sends the stored events of the target to its backend and hands the response on.
    public void upload(TransportTarget transportContext,
                       int attemptNumber) {
        // The backend is looked up before the batch is loaded, but a null result only matters once
        // a non-empty batch has been found.
        TransportBackend backend =
                backendRegistry.get(transportContext.getBackendName());

        // ForwardingCallback.execute runs here and returns eventStore.loadBatch for this target.
        Iterable eventsToSend =
                (Iterable) guard.runCritical(new ForwardingCallback(this, transportContext));

        // An empty batch ends the call with no send and no response handling.
        if (!eventsToSend.iterator().hasNext()) {
            return;
        }

        BackendResponse backendResponse;
        // With no backend, the batch still goes to the response handler, paired with a fatal-error
        // response instead of a real send.
        if (backend == null) {
            Logger.log("Uploader", "Unknown backend for %s, deleting event batch for it...", transportContext);
            backendResponse = BackendResponse.fatalError();
        } else {
            ArrayList eventList = new ArrayList<>();
            for (PersistedEvent persistedEvent : (Iterable<PersistedEvent>) eventsToSend) {
                eventList.add(persistedEvent.getEvent());
            }
            byte[] extras = transportContext.getExtras();

            backendResponse = backend.send(new BatchRequest(eventList, extras, null));
        }

        // The handler gets the original persisted events rather than the unwrapped list, along
        // with the same attemptNumber.
        guard.runCritical(new UploadResponseHandler(this, backendResponse, eventsToSend, transportContext, attemptNumber));
    }
}
