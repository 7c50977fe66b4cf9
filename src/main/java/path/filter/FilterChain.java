/*
 * Runs an item through the listed filters in order, feeding each accepting filter's result into
 * the next, and exposes its name and target to the stage interface.
 */
package path.filter;

import pipeline.Filter;
import pipeline.FilterStage;
import pipeline.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies and returns values from a list of {@link Filter}s.
 */
public final class FilterChain implements FilterStage {

    public String name = null;
    public String alias = null;
    public int priority = 0;
    public String target = null;
    public boolean enabled = true;
    public List<? extends Filter> filters = new ArrayList<Filter>();

    @Override
    public Item apply(Item value) {
        if (filters == null)
            return null;

        boolean found = false;
        // Filters that do not accept the current value are skipped; a null result from any filter
        // stops the chain at once.
        for (Filter filter : filters) {
            if (filter.accepts(value)) {
                found = true;
                value = filter.apply(value);
                if (value == null)
                    return null;
            }
        }
        // If no filter accepted, the item is rejected with null.
        if (!found)
            return null;

        return value;
    }

    @Override
    public String getTarget() {
        return target;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

}
