/*
 * Builds EventUploader instances from seven providers, one for each constructor argument. Every
 * get() call asks each provider for a value and constructs a new uploader. Whether two uploaders
 * share a dependency therefore depends only on what each provider returns.
 */
package app.transport;

import android.content.Context;

import java.util.concurrent.Executor;

import backend.BackendLookup;

import guard.Guard;

import inject.InstanceProvider;

import persistence.EventStore;

import time.Clock;

/**
 * Implements the raw InstanceProvider type, so get() is declared to return Object.
 */
public final class EventUploaderFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<BackendLookup> backendRegistryProvider;
    public final InstanceProvider<EventStore> eventStoreProvider;
    public final InstanceProvider<WorkScheduler> workSchedulerProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<Guard> synchronizationGuardProvider;
    public final InstanceProvider<Clock> clockProvider;

    public EventUploaderFactory(
            InstanceProvider<Context> contextProvider,
            InstanceProvider<BackendLookup> backendRegistryProvider,
            InstanceProvider<EventStore> eventStoreProvider,
            InstanceProvider<WorkScheduler> workSchedulerProvider,
            InstanceProvider<Executor> executorProvider,
            InstanceProvider<Guard> synchronizationGuardProvider,
            InstanceProvider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.executorProvider = executorProvider;
        this.synchronizationGuardProvider = synchronizationGuardProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Callers receive an Object and must cast it to EventUploader.
     */
    @Override
    public Object get() {
        // The providers are queried in constructor-parameter order on every call. Each call
        // therefore yields a distinct EventUploader, even if the providers return shared
        // instances.
        return new EventUploader(
                contextProvider.get(),
                backendRegistryProvider.get(),
                eventStoreProvider.get(),
                workSchedulerProvider.get(),
                executorProvider.get(),
                synchronizationGuardProvider.get(),
                clockProvider.get());
    }
}
