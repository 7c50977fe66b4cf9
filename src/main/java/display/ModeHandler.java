package display;

/**
 * Takes a display mode: ui.listeners.ActionRunnable kind 12 switches its target to mode 2. Written
 * from that call site, with only the member it uses.
 */
public interface ModeHandler {
    void setMode(int mode);
}
