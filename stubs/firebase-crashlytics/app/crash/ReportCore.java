// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holder app.dispatch.BackForwardRestoreTask gives it: the reporter's core; no session is
// ever open, so a non-fatal event is dropped.
package app.crash;

public class ReportCore {
    public UncaughtHandler exceptionHandler;
    public EventPersister eventPersister;

    public String getCurrentSessionId() {
        return null;
    }
}
