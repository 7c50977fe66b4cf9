/*
 * Function1 that, while holding SnapshotGlobals.lock, passes its argument to each Function1 in
 * SnapshotGlobals.writeObservers in list order, then returns Unit.
 */
package app.snapshot;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotifyListeners implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        synchronized (SnapshotGlobals.lock) {
            List list = (List) SnapshotGlobals.writeObservers;

            int length = list.size();
            for (int j = 0; j < length; j++) {
                ((Function1) list.get(j)).invoke(obj);
            }
        }
        return Unit.INSTANCE;
    }
}
