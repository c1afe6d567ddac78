package app.transport;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import destination.TransportTarget;

import guard.Guard;

import persistence.PersistedEvent;

/**
 * Acts on the backend's response to a batch: a transient error keeps the events and schedules the
 * next attempt; success and a fatal error remove them.
 */
public final class UploadResponseHandler implements Guard.Section<Object> {
    private final EventUploader uploader;
    private final BackendResponse response;
    private final Iterable<PersistedEvent> events;
    private final TransportTarget target;
    private final int attemptNumber;

    public UploadResponseHandler(EventUploader uploader, BackendResponse response, Iterable events,
                                 TransportTarget target, int attemptNumber) {
        this.uploader = uploader;
        this.response = response;
        this.events = events;
        this.target = target;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public Object execute() {
        if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
            uploader.workScheduler.schedule(target, attemptNumber + 1);
        } else {
            uploader.eventStore.remove(events);
        }
        return null;
    }
}
