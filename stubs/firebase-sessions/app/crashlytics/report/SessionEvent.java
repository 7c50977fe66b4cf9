// Stand-in for firebase-sessions' SessionEvent under the package that the tree's copies of the
// library's encoders (app.crashlytics.report) give it: the event type, session data and application
// info that SessionEventEncoder writes. Firebase is never started, so none is made.
package app.crashlytics.report;

public final class SessionEvent {
    public Object eventType;
    public Object sessionData;
    public Object applicationInfo;
}
