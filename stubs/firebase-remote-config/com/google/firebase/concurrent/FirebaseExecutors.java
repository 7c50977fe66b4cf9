/* Stand-in for Firebase common (com.google.firebase:firebase-common), which no reachable registry serves. */
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

/** Firebase's executors; only the direct one, which runs each command on the calling thread. */
public final class FirebaseExecutors {
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private FirebaseExecutors() {
    }

    public static Executor directExecutor() {
        return DIRECT;
    }
}
