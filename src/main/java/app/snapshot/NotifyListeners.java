package app.snapshot;

import java.util.List;

import core.UnitValue;
import functions.UnaryFunction;

/**
 * Calls every write observer in list order while holding the global lock. The size is read once,
 * so observers added during the loop are not called.
 */
public final class NotifyListeners implements UnaryFunction {

    @Override
    public final Object invoke(Object obj) {
        synchronized (SnapshotGlobals.lock) {
            List list = (List) SnapshotGlobals.writeObservers;

            int length = list.size();
            for (int j = 0; j < length; j++) {
                ((UnaryFunction) list.get(j)).invoke(obj);
            }
        }
        return UnitValue.INSTANCE;
    }
}
