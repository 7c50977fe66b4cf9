// Stand-in for a Google Mobile Ads SDK internal (com.google.android.gms.ads.internal, under a
// shortened name), which no reachable registry serves: the SDK's clock, which the program's holder
// app.dispatch4.DispatchAdapter reads. The clock tells the system time.
package com.google.android.gms.ads.internal;

public final class zzv {
    private static final Clock CLOCK = new Clock();

    public static Clock zzC() {
        return CLOCK;
    }

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
