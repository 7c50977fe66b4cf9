// Stand-in for Google's data transport runtime work scheduler
// (com.google.android.datatransport.runtime.scheduling.jobscheduling), which no reachable registry
// serves. Only the scheduling step that the program's app.scheduler.SchedulingModule holder calls
// on its scheduler; no transport is ever made, so none is created.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber);
}
