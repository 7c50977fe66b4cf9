/*
 * Orders CaptureSession objects by the class that owns each one, so that a sort puts PrimaryOutput
 * sessions ahead of all others. The owner class is mapped to a small priority number, and the two
 * priorities are subtracted.
 */
package app.codec;

import android.media.MediaCodec;

import app.camera.callbacks.EncoderOutput;
import app.camera.callbacks.PrimaryOutput;

import surface.CaptureSession;

import java.util.Comparator;

public final class CodecComparator implements Comparator {
    public final CodecAvailability availability;

    public CodecComparator(CodecAvailability codecAvailability) {
        this.availability = codecAvailability;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Codec and encoder outputs sort last, the primary output first
        Class firstClass = ((CaptureSession) first).ownerClass;
        // Priority 0 for PrimaryOutput, 2 for MediaCodec or EncoderOutput, 1 for any other owner
        // class; both arguments must be CaptureSession or the cast throws ClassCastException.
        int firstPriority = firstClass != MediaCodec.class && firstClass != EncoderOutput.class ? firstClass == PrimaryOutput.class ? 0 : 1 : 2;
        Class secondClass = ((CaptureSession) second).ownerClass;
        // Example: a PrimaryOutput session against a MediaCodec one gives 0 - 2 = -2, so the
        // primary session sorts first; two sessions with the same priority give 0.
        return firstPriority - (secondClass != MediaCodec.class && secondClass != EncoderOutput.class ? secondClass == PrimaryOutput.class ? 0 : 1 : 2);
    }
}
