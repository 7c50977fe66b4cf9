// Stand-in for Google's data transport runtime uploader
// (com.google.android.datatransport.runtime.scheduling.jobscheduling), which no reachable registry
// serves. Only the upload step that the program's holder app.dispatch4.DispatchRunnable8 calls,
// and the event store that app.ads.MultiCallback marks a sent batch in; there is no backend and
// no event store (null), so it sends nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class Uploader {
    public EventStore eventStore;

    public void logAndUpdateState(TransportContext transportContext, int attemptNumber) {
    }
}
