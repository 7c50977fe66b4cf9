package state;

/**
 * An observer that knows the owner it is registered with: ui.listeners.ActionRunnable kind 10
 * walks a set of them, in insertion order, and has each one's owner notify it. Written from that
 * call site, with only the members it uses.
 */
public interface StateObserver {
    Owner getOwner();

    /** The side that holds the state and tells a given observer about it. */
    interface Owner {
        void notifyObserver(StateObserver observer);
    }
}
