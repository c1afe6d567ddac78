/*
 * Bundles the executor, event store, work scheduler and guard in final fields; ActionRunnable's
 * id-0 case runs an InitializationTask under this guard and passes it the whole bundle.
 */
package app.transport;

import java.util.concurrent.Executor;

import guard.Guard;

import persistence.EventStore;

public class UploadDependencies {

    public final Executor executor;

    public final EventStore eventStore;

    public final WorkScheduler workScheduler;

    public final Guard guard;

    public UploadDependencies(
            Executor executor,
            EventStore eventStore,
            WorkScheduler workScheduler,
            Guard guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }
}
