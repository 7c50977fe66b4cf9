/*
 * Persistence transaction that, when run, asks the runtime's uptimeClock to schedule the job at
 * the runtime clock's current time plus a fixed delay; it has no result to return.
 */
package app.scheduler;

import app.transport.JobInfo;
import app.transport.TransportContext;

import app.persistence.Persistence;

public final class ScheduleJobTask implements Persistence.Transaction {
    public final SchedulerRuntime runtime;
    public final TransportContext jobInfo;
    public final long delayMs;

    public ScheduleJobTask(final SchedulerRuntime runtime,
                           final JobInfo jobInfo,
                           final long delayMs) {
        this.runtime = runtime;
        this.jobInfo = jobInfo;
        this.delayMs = delayMs;
    }

    @Override
    public final Object execute() {
        // The cast back to JobInfo holds because the final field is only ever set from the
        // constructor's JobInfo parameter.
        runtime.uptimeClock.scheduleAt(
                runtime.clock.getTime() + delayMs, (JobInfo) jobInfo);

        return null;
    }
}
