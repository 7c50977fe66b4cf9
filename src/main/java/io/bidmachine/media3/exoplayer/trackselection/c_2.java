/*
 * Casts both arguments to List and delegates the ordering to a static compareSelections method.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import java.util.Comparator;
import java.util.List;

public final class c_2 implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return DefaultTrackSelector.f_2.compareSelections((List) first, (List) second);
    }
}
