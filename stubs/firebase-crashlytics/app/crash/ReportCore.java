// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holders app.dispatch.BackForwardRestoreTask and CustomAttributeTask give it: the
// reporter's core; no session is ever open, so a non-fatal event is dropped, and a custom key is
// kept nowhere (meta.SessionMetadata).
package app.crash;

public class ReportCore {
    public UncaughtHandler exceptionHandler;
    public EventPersister eventPersister;
    public android.content.Context context;
    public final app.crash.meta.SessionMetadata metadata = new app.crash.meta.SessionMetadata();

    public String getCurrentSessionId() {
        return null;
    }
}
