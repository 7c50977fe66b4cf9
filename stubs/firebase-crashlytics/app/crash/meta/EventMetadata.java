// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holder app.dispatch.BackForwardRestoreTask gives it: the session, time and extra keys of
// a report event, which it only keeps.
package app.crash.meta;

import java.util.Map;

public final class EventMetadata {
    public final String sessionId;
    public final long timestamp;
    public final Map<?, ?> additionalCustomKeys;

    public EventMetadata(String sessionId, long timestamp, Map<?, ?> additionalCustomKeys) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.additionalCustomKeys = additionalCustomKeys;
    }
}
