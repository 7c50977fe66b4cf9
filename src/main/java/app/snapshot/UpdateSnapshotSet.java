/*
 * Adds a set of changed objects to a StateObserver's pendingChanges without locking. It then hands
 * a DrainNotifications to the observer's executor when drainChanges returns true. The snapshot
 * argument is only cast and is otherwise unused.
 */
package app.snapshot;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import collections.IterableOps;
import collections.ListFactory;
import core.NothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class UpdateSnapshotSet implements Function2 {

    public final StateObserver state;

    public UpdateSnapshotSet(StateObserver state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object set, Object snapshotObject) {
        Collection iterable;
        StateSnapshot snapshot = (StateSnapshot) snapshotObject;

        Set changes = (Set) set;
        StateObserver state = this.state;
        AtomicReference<Object> atomicReference = state.pendingChanges;
        while (true) {
            Object pending = atomicReference.get();
            // The pending value grows from null, to the first Set, to a two-element list of sets,
            // and then to a longer list.
            if (pending == null) {
                iterable = changes;
            } else if (pending instanceof Set) {
                iterable = (Collection) ListFactory.listOf(new Set[]{(Set) pending, changes});
            } else if (pending instanceof List) {
                iterable = IterableOps.plus((Iterable) ListFactory.singletonList(changes), (Collection) pending);
            } else {
                // Any other pending type reports an error and throws.
                androidx.compose.runtime.c_2.d("Unexpected notification");
                throw new NothingValueException();
            }
            while (true) {
                // If the swap fails but the reference still equals pending, the swap is retried;
                // if another thread changed it, the outer loop rebuilds from the new value so no
                // queued set is lost.
                if (atomicReference.compareAndSet(pending, iterable)) {
                    if (state.drainChanges()) {
                        ((Function1) state.executor).invoke(new DrainNotifications(state));
                    }
                    return Unit.INSTANCE;
                } else if (atomicReference.get() != pending) {
                    break;
                }
            }
        }
    }
}
