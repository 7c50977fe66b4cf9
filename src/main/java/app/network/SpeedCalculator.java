/*
 * Estimates a rate from timestamp and value samples over a short window of recent readings, with
 * all state guarded by one lock. A gap of more than 2000 ms since the last sample starts the
 * window over. The result is the change in value per 1000 timestamp units between the oldest and
 * newest samples still kept.
 */
package app.network;

import java.util.ArrayList;

public final class SpeedCalculator {

    public final Object lock = new Object();
    public final ArrayList<Long> timestamps = new ArrayList();
    public final ArrayList<Long> values = new ArrayList();

    /**
     * Example: samples (0, 0), (1000, 500) and (2000, 1500) give an elapsed time of 2000, and 1000
     * * 1500 / 2000 = 750.
     */
    public long computeSpeed( long timestamp, long value) {
        synchronized (lock) {
            // A stale window is discarded so an old reading cannot pull the rate down after a
            // pause.
            if (timestamps.size() > 0 && timestamp - timestamps.get(timestamps.size() - 1) > 2000) {
                timestamps.clear();
                values.clear();
            }

            timestamps.add(timestamp);
            values.add(value);

            // The first sample, including the first after a reset, returns 0 because a rate needs
            // two points.
            if (timestamps.size() < 2) {
                return 0;
            }

            // remove older entries
            for (int i = 0; i < timestamps.size() - 5; i++) {
                timestamps.remove(0);
                values.remove(0);
            }
            // change of the value per second between the oldest and the newest sample
            long elapsed = timestamps.get(timestamps.size() - 1) - timestamps.get(0);
            // Equal first and last timestamps return 0 instead of dividing by zero.
            if (elapsed == 0) {
                return 0;
            }
            return 1000 * (values.get(timestamps.size() - 1) - values.get(0)) / elapsed;
        }

    }
}
