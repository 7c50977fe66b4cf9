// Stand-in for Google's data transport (com.google.android.datatransport, transport-api), which no
// reachable registry serves: the callback that hears whether an event was scheduled, for the
// program's holder app.cloud.BackgroundTaskRunner.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
