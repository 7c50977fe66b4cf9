package path.filter;

import pipeline.Filter;
import pipeline.Item;

/**
 * A {@link Filter} that verifies a {@link Bounds} item is within the specified
 * limits.
 */
public final class LimitFilter implements Filter {

    /** Maximum width constraint. */
    public final int maxWidth;
    /** Maximum height constraint. */
    public final int maxHeight;

    /**
     * Construct a new LimitFilter instance.
     *
     * @param maxWidth
     *            Maximum width constraint.
     * @param maxHeight
     *            Maximum height constraint.
     */
    public LimitFilter(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean accepts(Item value) {
        return value instanceof Bounds;
    }

    @Override
    public Item apply(Item value) {
        if (!(value instanceof Bounds))
            return null;
        Bounds bounds = (Bounds) value;
        // A limit of 0 means no limit on that side. The comparison is strict, so a size equal to
        // the limit passes.
        if (maxWidth != 0 && maxWidth < bounds.width)
            return null;
        if (maxHeight != 0 && maxHeight < bounds.height)
            return null;
        // The limits are stored, not the item's size, so a 0 limit sets the fitted value to 0. The
        // item itself is changed and returned.
        bounds.fittedWidth = maxWidth;
        bounds.fittedHeight = maxHeight;
        return bounds;
    }

}
