// Stand-in for an outside SDK's completion counter whose product the lost names do not tell, under
// the name that the holder com.adjust.sdk.l_2 gives it: a count of pending parts, guarded by lock,
// that completes when the last part is done or records a failure when more parts end than were
// pending. Nothing creates one.
package sync;

public class CompletionCounter {
    public final Object lock = new Object();
    public boolean completed;
    public long pendingCount;
    public Exception failure;

    public void complete() {
        synchronized (lock) {
            completed = true;
        }
    }
}
