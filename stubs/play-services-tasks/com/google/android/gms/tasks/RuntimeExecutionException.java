/* Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which no reachable registry serves. */
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
