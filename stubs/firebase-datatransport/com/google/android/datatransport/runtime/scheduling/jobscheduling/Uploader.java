// Stand-in for Google's data transport runtime uploader
// (com.google.android.datatransport.runtime.scheduling.jobscheduling), which no reachable registry
// serves. Only the upload step that the program's holder app.dispatch4.DispatchRunnable8 calls;
// there is no backend and no event store, so it sends nothing.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public class Uploader {
    public void logAndUpdateState(TransportContext transportContext, int attemptNumber) {
    }
}
