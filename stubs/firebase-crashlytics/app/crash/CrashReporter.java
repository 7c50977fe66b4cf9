// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holder app.dispatch.BackForwardRestoreTask gives it: the entry point that records a
// non-fatal exception; none is ever made, so nothing is recorded.
package app.crash;

public class CrashReporter {
    public ReportCore core;
}
