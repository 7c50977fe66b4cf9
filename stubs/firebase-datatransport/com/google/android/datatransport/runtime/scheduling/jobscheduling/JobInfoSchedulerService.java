/*
 * Stand-in for Google DataTransport's job service (com.google.android.datatransport:transport-runtime),
 * which no reachable registry serves: the JobService that uploads queued events, with the static
 * field a under the shortened name that the program's holder app.tasks5.ActionRunnable2 reads before
 * it finishes a job. No event is ever queued, so the service starts no work.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    public static int a;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
