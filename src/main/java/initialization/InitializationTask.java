package initialization;

import app.transport.UploadDependencies;

import destination.TransportTarget;

import guard.Guard;

/**
 * Schedules a first upload attempt for every target that has stored events, as at start.
 */
public final class InitializationTask implements Guard.Section<Object> {
    private final UploadDependencies dependencies;

    public InitializationTask(UploadDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object execute() {
        for (TransportTarget target : dependencies.eventStore.loadActiveTargets()) {
            dependencies.workScheduler.schedule(target, 1);
        }
        return null;
    }
}
