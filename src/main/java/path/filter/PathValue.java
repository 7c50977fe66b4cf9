/*
 * Item wrapping a path string, defaulting to the root "/".
 */
package path.filter;

import pipeline.Item;

public final class PathValue implements Item {

    public final String path;

    public PathValue() {
        this("/");
    }

    public PathValue(String path) {
        this.path = path;
    }

}
