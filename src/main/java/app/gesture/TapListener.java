package app.gesture;

/**
 * Told of a single tap on a photo view.
 */
public interface TapListener {
    void onTap();
}
