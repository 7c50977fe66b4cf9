/*
 * An android.util.Pair whose first element is a pair of integers and whose second element is an
 * integer.
 */
package app.vault.transfer;

import android.util.Pair;

public final class NestedIntPair extends Pair<Pair<Integer, Integer>, Integer>
{

    // not usable; always throws
    public NestedIntPair() { super( null, null ); throw null; }

    public NestedIntPair( Object n, Integer integer ) { super( (Pair<Integer, Integer>) n, integer ); }
}
