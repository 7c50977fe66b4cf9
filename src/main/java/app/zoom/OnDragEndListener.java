package app.zoom;

/**
 * No-argument callback; no position or velocity is passed.
 */
public interface OnDragEndListener {

     void onDragEnd();
}
