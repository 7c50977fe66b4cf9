// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holder app.dispatch.BackForwardRestoreTask gives it: writes a report event to disk; here
// it keeps nothing.
package app.crash;

import app.crash.meta.EventMetadata;

public class EventPersister {
    public void persistEvent(Throwable event, Thread thread, String eventType, EventMetadata metadata, boolean includeAllThreads) {
    }
}
