/*
 * Delivers a StateObserver's pending invalidations. Holding the observer's lock, it walks every
 * scope map, calls its onChanged with each element of the invalidated set, then clears that set. A
 * call that finds sending already true skips delivery. The outer loop repeats while drainChanges
 * returns true, so changes queued during delivery are handled in the same call.
 */
package app.snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import scatter.OpenHashSet;
import vectors.ObjectVector;

public final class DrainNotifications implements Function0 {

    public final StateObserver state;

    public DrainNotifications(StateObserver state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        StateObserver owner = this.state;
        do {
            Object lock = owner.lock;
            synchronized (lock) {
                if (!owner.sending) {
                    owner.sending = true;
                    try {
                        ObjectVector scopeMaps = owner.scopeMaps;
                        Object[] content = scopeMaps.content;
                        int k = scopeMaps.size;
                        for (int i = 0; i < k; i++) {
                            StateObserver.ScopeMap observer = (StateObserver.ScopeMap) content[i];
                            OpenHashSet set = observer.invalidated;
                            Function1<Object, Unit> onChanged = observer.onChanged;
                            Object[] elements = set.elements;
                            long[] metadata = set.metadata;
                            int i2 = 0;
                            // Each metadata long covers eight one-byte slots; the scan stops at
                            // index metadata.length - 2, so the final long is never read.
                            int length = metadata.length - 2;
                            // Walk the metadata groups and notify for every occupied slot.
                            if (length >= 0) {
                                while (true) {
                                    long l = metadata[i2];
                                    // Only words that pass this mask test are scanned byte by
                                    // byte.
                                    if ((((~l) << 7) & l & -9187201950435737472L) != -9187201950435737472L) {
                                        // i3 is 8 for every word before the last and 7 for the
                                        // last; with 4 longs, words 0 and 1 scan 8 slots and word
                                        // 2 scans 7, then the loop breaks.
                                        int i3 = 8 - ((~(i2 - length)) >>> 31);
                                        for (int i4 = 0; i4 < i3; i4++) {
                                            // A byte below 128 marks an occupied slot; word 1,
                                            // slot 3 maps to element 11.
                                            if ((255 & l) < 128) {
                                                onChanged.invoke(elements[(i2 << 3) + i4]);
                                            }
                                            l >>= 8;
                                        }
                                        if (i3 != 8) {
                                            break;
                                        }
                                    }
                                    if (i2 == length) {
                                        break;
                                    }
                                    i2++;
                                }
                            }
                            // Clearing after delivery means each invalidation is reported once per
                            // drain.
                            set.clear();
                        }
                    } finally {
                        // The finally block resets sending even if an onChanged callback throws,
                        // so later drains are not blocked.
                        owner.sending = false;
                    }
                }
                Unit result = Unit.INSTANCE;
            }
        } while (owner.drainChanges());
        return Unit.INSTANCE;
    }
}
