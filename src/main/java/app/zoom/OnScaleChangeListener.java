package app.zoom;

/**
 * Receives only the scale factor; no focus point is passed.
 */
public interface OnScaleChangeListener{
      void onScale(float scaleFactor);
}
