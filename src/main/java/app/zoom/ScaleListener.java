/*
 * Forwards pinch gestures from the scale detector to the handler's listener as one scale step plus
 * the pan of the focus point since the previous step.
 */
package app.zoom;

import android.view.ScaleGestureDetector;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final ImageTouchHandler owner;
    public float lastFocusX;
	public float lastFocusY;

    public ScaleListener(ImageTouchHandler owner) {
        this.owner = owner;
        lastFocusY = 0f;
    }

    @Override
	public boolean onScale(ScaleGestureDetector detector) {
		final float scaleFactor = detector.getScaleFactor();
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
		if (scaleFactor >= 0) {
			// Example: focus moving from x 280 to 300 passes a pan of 20, and 300 then becomes the
			// new baseline.
			owner.listener.scaleAndTranslate(
			    scaleFactor,
			    detector.getFocusX(),
			    detector.getFocusY(),
			    detector.getFocusX() - lastFocusX,
			    detector.getFocusY() - lastFocusY
			);
			lastFocusX = detector.getFocusX();
			lastFocusY = detector.getFocusY();
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Seeding the baseline here makes the first pan step measure from where the pinch began.
		lastFocusX = detector.getFocusX();
		lastFocusY = detector.getFocusY();
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}


}
