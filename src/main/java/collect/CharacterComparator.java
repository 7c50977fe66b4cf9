/*
 * Sorts keyed items by their character keys in ascending order; a null key on either side throws
 * NullPointerException.
 */
package collect;

import java.util.Comparator;

public final class CharacterComparator implements Comparator<Keyed> {

    @Override
    public final int compare(final Keyed a, final Keyed b) {
        return a.getKey().compareTo(b.getKey());
    }

}
