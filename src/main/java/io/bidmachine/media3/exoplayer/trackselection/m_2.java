/*
 * Casts both arguments to DefaultTrackSelector.g_2 and returns the result of that class's static b
 * method.
 */
package io.bidmachine.media3.exoplayer.trackselection;

import java.util.Comparator;

public final class m_2 implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return DefaultTrackSelector.g_2.b((DefaultTrackSelector.g_2) first, (DefaultTrackSelector.g_2) second);
    }
}
