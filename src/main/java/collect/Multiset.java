/*
 * Collection interface that can also expose its distinct elements as a set.
 */
package collect;

import java.util.Collection;
import java.util.Set;

public interface Multiset<E> extends Collection<E> {
    Set<E> elementSet();
}
