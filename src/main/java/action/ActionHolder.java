package action;

/** Holds one action, run by execute (DispatchRunnable7 kind 26). */
public interface ActionHolder {
    void execute();
}
