package worker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.transport.ActionRunnable;
import app.transport.EventUploader;
import app.transport.WorkScheduler;

import destination.TransportTarget;

import inject.InstanceProvider;

import time.Clock;

/**
 * Schedules the uploads of the event-upload runtime and runs them in passes on its executor. The
 * first attempt for a target runs at once; each further one waits twice as long as the one before,
 * starting from retryDelayMillis.
 */
public class BackgroundWorker implements WorkScheduler {
    /** Guards the pending uploads. */
    public static final Object LOCK = new Object();

    private final ScheduledExecutorService executor;
    private final Clock clock;
    private final long retryDelayMillis;
    private final InstanceProvider<EventUploader> uploaders;
    /** The next attempt for each target. */
    private final Map<TransportTarget, Attempt> pending = new HashMap<>();

    public BackgroundWorker(ScheduledExecutorService executor, Clock clock, long retryDelayMillis,
                            InstanceProvider<EventUploader> uploaders) {
        this.executor = executor;
        this.clock = clock;
        this.retryDelayMillis = retryDelayMillis;
        this.uploaders = uploaders;
    }

    @Override
    public void schedule(TransportTarget transportContext, int attemptNumber) {
        scheduleWithFlag(transportContext, attemptNumber, false);
    }

    /** Without force, a target that already waits for an attempt keeps that one. */
    @Override
    public void scheduleWithFlag(TransportTarget transportContext, int attemptNumber, boolean force) {
        long delay = attemptNumber <= 1 ? 0 : retryDelayMillis << Math.min(attemptNumber - 2, 16);
        synchronized (LOCK) {
            if (!force && pending.containsKey(transportContext)) {
                return;
            }
            pending.put(transportContext, new Attempt(attemptNumber, clock.getTime() + delay));
        }
        executor.schedule(new ActionRunnable(this), delay, TimeUnit.MILLISECONDS);
    }

    /** Uploads each target whose attempt is due, or every pending target when all is set. */
    public void process(boolean all) {
        Map<TransportTarget, Integer> due = new HashMap<>();
        synchronized (LOCK) {
            long now = clock.getTime();
            Iterator<Map.Entry<TransportTarget, Attempt>> entries = pending.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<TransportTarget, Attempt> entry = entries.next();
                if (all || entry.getValue().dueTime <= now) {
                    due.put(entry.getKey(), entry.getValue().number);
                    entries.remove();
                }
            }
        }
        for (Map.Entry<TransportTarget, Integer> entry : due.entrySet()) {
            uploaders.get().upload(entry.getKey(), entry.getValue());
        }
    }

    /** An upload attempt: its number and the time it is due. */
    private static final class Attempt {
        final int number;
        final long dueTime;

        Attempt(int number, long dueTime) {
            this.number = number;
            this.dueTime = dueTime;
        }
    }
}
