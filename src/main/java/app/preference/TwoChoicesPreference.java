package app.preference;

/** A setting with two choices; its listener is told when it is clicked (app.vault2.DispatchClickListener). */
public class TwoChoicesPreference {
    /** Null: a click tells nobody. */
    public Listener listener;

    public interface Listener {
    }
}
