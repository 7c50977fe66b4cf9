package delayedtask;

/**
 * An action put off to run later. The holder app.dispatch4.DispatchRunnable11 (case 16) runs it,
 * marking it executed first.
 */
public final class DelayedTask {
    public final Runnable action;
    public boolean isExecuted;

    public DelayedTask(Runnable action) {
        this.action = action;
    }
}
