// Stand-in for a Facebook SDK internal (facebook-core's loader of fetched app settings, with its
// loading flag and its queue of waiting callbacks), under the shortened name that the program's
// holder app.dispatch4.InitTaskRunnable gives it; facebook-core 16.3.0 keeps these private. Only
// the flag e, the queue c and the callback's step a. Nothing of the SDK loads here, so no callback
// is ever queued.
package com.facebook.internal;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class K_2 {
    public static final AtomicBoolean e = new AtomicBoolean(false);
    public static final ConcurrentLinkedQueue<e_2> c = new ConcurrentLinkedQueue<>();

    public interface e_2 {
        void a(boolean success);
    }
}
