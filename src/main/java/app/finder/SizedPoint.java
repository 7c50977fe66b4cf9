package app.finder;

import com.google.zxing.ResultPoint;

/**
 * Result point that carries the module size estimated when it was found.
 */
public final class SizedPoint extends ResultPoint {
    public final float moduleSize;

    public SizedPoint(float x, float y, float size) {
        super(x, y);
        this.moduleSize = size;
    }
}
