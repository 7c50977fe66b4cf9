/*
 * Computes each frame of a spinning-ring progress indicator from the animation's interpolated
 * time, writing trims and rotation into the shared ring and the overall rotation into the owner. A
 * finishing pass moves the start trim toward the end trim and carries the rotation on to the next
 * step. Otherwise the two ends of the arc follow separate curves while the whole indicator spins.
 * The animation stops itself once the host view has no parent.
 */
package app.ui.listener2;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.applovin.impl.kf_2;

public final class MaterialProgressAnimation extends Animation {

    public final MatrixSource owner;
    public final MatrixSource.Ring ring;

    public MaterialProgressAnimation(MatrixSource source, MatrixSource.Ring prop) {
        owner = source;
        ring = prop;
    }

    @Override
    public final void applyTransformation(float time, Transformation t) {
        MatrixSource mRPB = owner;
        MatrixSource.Ring prop = ring;

        if (mRPB.finishing) {
            // Example: a startingRotation of 1.0 gives floor(1.25) + 1 = 2.
            float endTarget = (float) (Math.floor(prop.startingRotation / 0.8f) + 1.0);
            float startingStartTrim = prop.startingStartTrim;
            prop.startTrim = kf_2.a(prop.startingEndTrim, startingStartTrim, time, startingStartTrim);
            prop.invalidate();
            float startingRotation = prop.startingRotation;
            prop.rotation = kf_2.a(endTarget, startingRotation, time, startingRotation);
            prop.invalidate();
            return;
        }

        // Stroke width over circumference, passed through toRadians; the end's travel is shortened
        // by this amount compared with the start's.
        float minProgressArc = (float) Math.toRadians(prop.strokeWidth / (prop.ringRadius * 6.283185307179586d));
        float startingEndTrim = prop.startingEndTrim;
        float startingStartTrim = prop.startingStartTrim;
        float startingRotation = prop.startingRotation;

        float endPosition = MatrixSource.END_CURVE_INTERPOLATOR.getInterpolation(time) * (0.8f - minProgressArc) + startingEndTrim;
        float startPosition = MatrixSource.START_CURVE_INTERPOLATOR.getInterpolation(time) * 0.8f + startingStartTrim;
        // If the two ends drift a full turn or more apart, the end is set half a turn past the
        // start.
        prop.endTrim = Math.abs(endPosition - startPosition) >= 1.0f ? startPosition + 0.5f : endPosition;

        prop.invalidate();
        prop.startTrim = startPosition;
        prop.invalidate();
        prop.rotation = 0.25f * time + startingRotation;
        prop.invalidate();
        // Example: a rotationCount of 2 at time 0.5 gives 2/5*720 + 72 = 360.
        mRPB.rotation = mRPB.rotationCount / 5.0f * 720.0f + time * 144.0f;
        mRPB.invalidateSelf();
        // A detached host stops the animation rather than letting it keep running.
        if (mRPB.hostView.getParent() == null) {
            mRPB.stop();
        }
    }
}
