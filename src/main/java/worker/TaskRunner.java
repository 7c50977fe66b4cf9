package worker;

/**
 * Runs a job and tells its listener when the job is over: ui.listeners.ActionRunnable kind 7 is
 * posted with the job and calls the runner's listener. Written from that call site, with only the
 * members it uses.
 */
public final class TaskRunner {
    public Listener listener;

    public interface Listener {
        void onFinished();
    }

    /** A job of a runner; this$0 is the runner that runs it. */
    public static final class Job {
        public final TaskRunner this$0;

        public Job(TaskRunner runner) {
            this.this$0 = runner;
        }
    }
}
