package app.zoom;

/**
 * Receives only the angle; no pivot point is passed.
 */
public interface OnRotateListener{
     void onRotate(float angel);
}
