/*
 * Holds a static index helper next to an invoke that makes no listener call.
 */
package app.media.events;

import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;

import listeners.ListenerList;

public final class ModuloOffsetInvoker implements ListenerList.Event {

    public static int moduloIndex(int i, int j, int k, int z) {
        // The sum is int arithmetic and wraps on overflow; % keeps the dividend's sign, so (1 + 2
        // - 5) % 4 is -2, and a z of 0 throws ArithmeticException.
        return (i + j - k) % z;
    }

    @Override
    public void invoke(Object user) {
        AnalyticsListener listener = (AnalyticsListener) user;
    }
}
