/*
 * Contract for scheduling later work for a transport target at a given attempt number.
 */
package app.transport;

import destination.TransportTarget;

public interface WorkScheduler {

    void schedule(TransportTarget transportContext, int attemptNumber);

    void scheduleWithFlag(TransportTarget transportContext, int attemptNumber, boolean result);
}
