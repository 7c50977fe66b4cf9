/*
 * Runs one of two deferred jobs that carry a boolean flag: 0 passes the flag with the handler to a
 * static ActivityHandler method, and any other value passes it with a Context to ab_2.a.
 */
package com.adjust.sdk;

import android.content.Context;

import com.inmobi.media.ab_2;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class p_2 implements Runnable {
    public final int a;
    public final Object c;
    /**
     * The flag is handed unchanged to whichever static method the chosen case calls.
     */
    public final boolean b;

    public p_2(int type, Object target, boolean flag) {
        a = type;
        c = target;
        b = flag;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.p((ActivityHandler) c, b);
                return;
            default:
                ab_2.a((Context) c, b);
                return;
        }
    }
}
