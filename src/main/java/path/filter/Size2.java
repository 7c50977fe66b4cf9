package path.filter;

import pipeline.Item;

/**
 * A two-dimensional size.
 */
public final class Size2 implements Item {

    /** Width of the area. */
    public int width = 0;

    /** Height of the area. */
    public int height = 0;

}
