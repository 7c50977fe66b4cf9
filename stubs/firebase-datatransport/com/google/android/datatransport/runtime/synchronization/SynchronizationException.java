/*
 * Stand-in for Google's data transport runtime (com.google.android.datatransport), which no
 * reachable registry serves: the guard's failure, which the uploader holder
 * bookmark.tasks.BackgroundDispatchRunnable catches. No transport is ever made, so none is thrown.
 */
package com.google.android.datatransport.runtime.synchronization;

public final class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
