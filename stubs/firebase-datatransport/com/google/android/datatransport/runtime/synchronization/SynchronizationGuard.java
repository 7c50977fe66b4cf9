/*
 * Stand-in for Google's data transport runtime (com.google.android.datatransport), which no
 * reachable registry serves: the guard's critical-section type and runCriticalSection, which the
 * uploader holder bookmark.tasks.BackgroundDispatchRunnable calls. No transport is ever made, so
 * no section is run.
 */
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> criticalSection);
}
