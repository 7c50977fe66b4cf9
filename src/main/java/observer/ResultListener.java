package observer;

/**
 * Told the result of a background task once it is done (app.control.ActionCallback is one).
 */
public interface ResultListener {
    void onResult(Object value);
}
