package app.state;

/** Whether its state is ready; app.dispatch4.DispatchRunnable4 (code 19) marks it ready. */
public final class StateTracker {
    public boolean ready;
}
