package observer;

/**
 * A value that tells its observers when it changes or is reset. Only the parts that the merged
 * holders app.callback2.ActionRouter and FormatHelper use: the observer and the step that tells one
 * observer of one change.
 */
public class Observable {

    /** Told when an observable changes (onNotify) or is reset (onReset). */
    public interface Observer {
        void onNotify(Observable observable);

        void onReset();
    }

    /** Tells one observer of a change of the observable. */
    public interface Notification {
        void dispatch(Observer listener, Observable observable);
    }
}
