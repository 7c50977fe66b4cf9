/*
 * Empties a pooled List before reuse; a non-List argument fails the cast with ClassCastException.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter {
    @Override // pool.FactoryPools.Resetter
    public final void resetForPool(@NonNull Object list) {
        ((List) list).clear();
    }
}
