/*
 * Pool factory that makes a new, empty ArrayList on every create call.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ArrayListFactory implements FactoryPools.Factory {
    @Override // pool.FactoryPools.Factory
    @NonNull
    public final Object create() {
        return new ArrayList<>();
    }
}
