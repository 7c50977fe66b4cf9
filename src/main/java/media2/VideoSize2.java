/*
 * Immutable video dimensions. The only constructor yields width 0, height 0, rotation 0 and ratio
 * 1, so every instance equals DEFAULT.
 */
package media2;

import androidx.annotation.Nullable;

import mediautil.Util2;

public final class VideoSize2 {
    public static final VideoSize2 DEFAULT;

    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSize2() {
        this.width = 0;
        this.height = 0;
        this.unappliedRotationDegrees = 0;
        this.pixelWidthHeightRatio = 1f;
    }
    static {
        DEFAULT = new VideoSize2();
        Util2.keyOf(0);
        Util2.keyOf(1);
        Util2.keyOf(2);
        Util2.keyOf(3);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and because the class is final only VideoSize2 objects
        // pass.
        if (!(o instanceof VideoSize2)) {
            return false;
        }
        VideoSize2 that = (VideoSize2) o;
        return this.width == that.width
                && this.height == that.height
                && this.unappliedRotationDegrees == that.unappliedRotationDegrees
                && this.pixelWidthHeightRatio == that.pixelWidthHeightRatio;
    }

    @Override
    public int hashCode() {
        // Example for DEFAULT: 7 → 217 → 6727 → 208537, then 31 × 208537 + 1065353216 (the raw
        // bits of 1.0f) = 1071817863.
        int result = 7;
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + unappliedRotationDegrees;
        result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
        return result;
    }

}
