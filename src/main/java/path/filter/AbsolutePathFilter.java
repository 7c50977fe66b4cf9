package path.filter;

import pipeline.Filter;
import pipeline.Item;

/**
 * A {@link Filter} that verifies a PathValue item is an absolute path.
 */
public final class AbsolutePathFilter implements Filter {

    @Override
    public boolean accepts(Item value) {
        return value instanceof PathValue;
    }

    @Override
    public Item apply(Item value) {
        if (!(value instanceof PathValue))
            return null;
        PathValue pathValue = (PathValue) value;
        // Only a leading slash counts: an empty path is rejected and a null path throws
        // NullPointerException.
        if (!pathValue.path.startsWith("/"))
            return null;
        return value;
    }

}
