/*
 * Holds a touch point and whether it is currently pressed.
 */
package app.geometry;

import android.graphics.PointF;

public final class TouchState {
	public PointF point;
	public boolean pressed;
}
