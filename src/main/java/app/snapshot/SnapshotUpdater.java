/*
 * Wraps a Function1 that builds a StateSnapshot from an IdSet. After calling it, it adds the
 * snapshot's id to SnapshotGlobals.openIds under the global lock and returns the snapshot.
 */
package app.snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SnapshotUpdater implements Function1 {

    public final Function1 action;

    public SnapshotUpdater(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        // The wrapped action runs before the lock is taken; only the openIds update is guarded.
        StateSnapshot snapshot = (StateSnapshot)
                this.action.invoke((IdSet) obj);
        synchronized (SnapshotGlobals.lock) {
            SnapshotGlobals.openIds = SnapshotGlobals.openIds.plus(snapshot.getId());
            Unit unit = Unit.INSTANCE;
        }
        return snapshot;
    }
}
