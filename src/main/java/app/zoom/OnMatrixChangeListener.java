package app.zoom;

/**
 * No-argument callback; listeners must read the matrix state themselves.
 */
public interface OnMatrixChangeListener{
     void onMatrixChanged();
}
