// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holder app.dispatch.BackForwardRestoreTask gives it: the uncaught-exception handler,
// which never handles a crash.
package app.crash;

import java.util.concurrent.atomic.AtomicBoolean;

public class UncaughtHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
}
