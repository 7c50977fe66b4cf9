/*
 * Adds an onPaint callback to the Painter contract.
 */
package app.canvas

public interface PaintTarget : Painter {
    public abstract fun onPaint()
}
