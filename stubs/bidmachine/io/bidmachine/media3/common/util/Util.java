// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common.util;

public final class Util {
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

    /** The embedded player's post-or-run step under its shortened name; nothing plays, so it is never reached. */
    public static void e(com.google.common.util.concurrent.SettableFuture future, Runnable runnable, Object result) {
    }

    /** The embedded player's step that hands a transformed future on, under its shortened name; nothing plays, so it is never reached. */
    public static void d(com.google.common.util.concurrent.SettableFuture output, com.google.common.util.concurrent.AsyncFunction function, com.google.common.util.concurrent.ListenableFuture input) {
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
