package app.zoom;

/**
 * What ImageTouchHandler and its ScaleListener report to: the owner whose matrix they move, and
 * each pinch step with its focus and the focus's movement since the last step.
 */
public interface TransformCallback {

    Logger3 owner();

    void scaleAndTranslate(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
