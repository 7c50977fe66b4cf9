/*
 * A zxing ResultPoint that also holds a module size and a count, both fixed at construction.
 */
package app.finder;

import com.google.zxing.ResultPoint;

public final class CountedPoint extends ResultPoint {
    public final int count;
    public final float moduleSize;

    public CountedPoint(float x, float y, float size, int count) {
        super(x, y);
        this.moduleSize = size;
        this.count = count;
    }
}
