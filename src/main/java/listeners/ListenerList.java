package listeners;

/**
 * The player's list of listeners: an Event is one call that is handed each listener in turn.
 */
public final class ListenerList {

    /**
     * One call on a listener; invoke is called once for each listener of the list.
     */
    public interface Event<T> {
        void invoke(T listener);
    }

    /**
     * Called on each listener once a round of events is through, with the flags of the events
     * of that round.
     */
    public interface FlagsEvent<T> {
        void invoke(T listener, util.FlagSet flags);
    }
}
