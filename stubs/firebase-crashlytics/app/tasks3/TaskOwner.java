// Stand-in for a Firebase Crashlytics internal, which no reachable registry serves, under the name that
// the program's holders app.tasks3.CompletionAwaiter and app.dispatch4.DispatchRunnable8 give it: the
// crash-report queue, with the transport that a forced send raises; no report is ever queued or sent.
package app.tasks3;

import com.google.android.datatransport.Transport;

public class TaskOwner {
    public Transport<?> transport;
}
