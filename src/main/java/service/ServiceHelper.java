package service;

import android.net.TrafficStats;
import android.os.SystemClock;

import app.lifecycle2.Logger2;

/**
 * Holds the device's traffic counters taken when the program starts (AppBootstrap takes them on a
 * background thread through tasks.ContextRunnable from Android O on, in place before that).
 */
public final class ServiceHelper {
    public static final Logger2 logger = Logger2.forClass(ServiceHelper.class);

    public static volatile Info info;

    /** The total received and sent bytes of the device, with the time they were read. */
    public static final class Info {
        public final long rxBytes;
        public final long txBytes;
        public final long elapsedRealtime;

        public Info(long rxBytes, long txBytes, long elapsedRealtime) {
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
            this.elapsedRealtime = elapsedRealtime;
        }
    }

    public static Info createInfo() {
        return new Info(TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes(), SystemClock.elapsedRealtime());
    }
}
