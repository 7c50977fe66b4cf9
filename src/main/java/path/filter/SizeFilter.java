/*
 * Sets a Size2 item's width and height to this filter's fixed values; any other item yields null.
 */
package path.filter;

import pipeline.Filter;
import pipeline.Item;

/**
 * Applies and returns a value from {@link Size2}s.
 */
public final class SizeFilter implements Filter {

    public final int width;
    public final int height;

    public SizeFilter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Item apply(Item value) {
        if (!(value instanceof Size2))
            return null;
        Size2 size = (Size2) value;
        // The item is changed in place, so callers holding it see the new size.
        size.width = width;
        size.height = height;
        return size;
    }

    @Override
    public boolean accepts(Item value) {
        return value instanceof Size2;
    }

}
