/* Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which no reachable registry serves. */
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    private volatile boolean cancelled;

    public CancellationToken getToken() {
        return new CancellationToken() {
            @Override
            public boolean isCancellationRequested() {
                return cancelled;
            }
        };
    }

    public void cancel() {
        cancelled = true;
    }
}
