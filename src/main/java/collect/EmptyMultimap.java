/*
 * Singleton empty multimap backed by the empty immutable map with size 0. readResolve returns
 * INSTANCE, so deserialization does not produce a second copy.
 */
package collect;

import java.util.Collection;
import java.util.Map;

public final class EmptyMultimap extends ImmutableMultimap<Object, Object> {
    private static final long serialVersionUID = 0;
    public static final EmptyMultimap INSTANCE = new EmptyMultimap(RegularImmutableMap.EMPTY, 0);

    private Object readResolve() {
        return INSTANCE;
    }

    public EmptyMultimap(ImmutableMap map, int size) {
        super(map, size);
    }

    @Override
    public final Map asMap() {
        return map;
    }

    @Override
    public final ImmutableMap<Object, Collection<Object>> asMultimap() {
        // Returns the same backing map under a wider value type; for INSTANCE it holds no entries.
        return (ImmutableMap<Object, Collection<Object>>) (ImmutableMap) map;
    }
}
