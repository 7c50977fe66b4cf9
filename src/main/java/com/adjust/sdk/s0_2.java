/*
 * Runs one of three deferred jobs: 0 calls a static ActivityHandler method with a string and the
 * handler, 1 calls j1_2.a with a Context and a j1_2 instance, and any other value gives a session
 * request to the runner's session processor.
 */
package com.adjust.sdk;

import android.content.Context;

import camera.SessionRequest;
import camera.SessionRunner;

/**
 * Runs one of several posted tasks, chosen by {@link #a}.
 */
public final class s0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public s0_2(int type, Object target, Object argument) {
        a = type;
        b = target;
        c = argument;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                {
                    ActivityHandler handler = (ActivityHandler) this.b;
                    // The string comes first and the handler second in this call, unlike the other
                    // ActivityHandler calls, which take the handler first.
                    ActivityHandler.d((String) this.c, handler);
                    return;
                }
            case 1:
                com.inmobi.media.j1_2.a((Context) this.b, (com.inmobi.media.j1_2) this.c);
                return;
            default:
                {
                    SessionRunner runner = (SessionRunner) this.b;
                    SessionRequest request = (SessionRequest) this.c;
                    // The request is processed synchronously on whatever thread runs this job.
                    runner.sessionProcessor.process(request);
                    return;
                }
        }
    }
}
