/*
 * Item holding fixed width and height; the fitted pair starts at zero until a filter sets it.
 */
package path.filter;

import pipeline.Item;

public final class Bounds implements Item {

    public final int width;

    public final int height;

    public int fittedWidth = 0;

    public int fittedHeight = 0;

    public Bounds(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
