package app.gesture;

/** Told of a gesture on a photo page with its factor (app.callback.ActivityCallback answers it). */
public interface PhotoScaleListener {
    void onPhotoScaled(float scaleFactor);
}
