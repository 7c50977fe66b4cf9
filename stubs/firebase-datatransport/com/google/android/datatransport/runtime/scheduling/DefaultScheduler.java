// Stand-in for Google's data transport runtime (com.google.android.datatransport.runtime,
// transport-runtime), which no reachable registry serves: the scheduler's public schedule step,
// which the program's holder app.cloud.BackgroundTaskRunner calls in place of the library's own
// private step. No transport backend is ever registered here, so, as the library does for an
// unregistered backend, the callback is told of an IllegalArgumentException.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class DefaultScheduler {
    public void schedule(TransportContext transportContext, EventInternal event, TransportScheduleCallback callback) {
        callback.onSchedule(new IllegalArgumentException("Transport backend is not registered"));
    }
}
