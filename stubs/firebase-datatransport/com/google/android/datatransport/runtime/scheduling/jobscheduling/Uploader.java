// Stand-in for Google's data transport runtime uploader
// (com.google.android.datatransport.runtime.scheduling.jobscheduling), which no reachable registry
// serves. Only the upload step that the program's holder app.dispatch4.DispatchRunnable8 calls,
// and the event store that app.ads.MultiCallback marks a sent batch in, and the context, guard and
// work scheduler that bookmark.tasks.BackgroundDispatchRunnable's upload case uses; there is no
// backend and no event store (null), so it sends nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class Uploader {
    public Context context;
    public EventStore eventStore;
    public WorkScheduler workScheduler;
    public SynchronizationGuard guard;

    public void logAndUpdateState(TransportContext transportContext, int attemptNumber) {
    }
}
