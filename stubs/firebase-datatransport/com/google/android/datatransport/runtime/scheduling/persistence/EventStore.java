/*
 * Stand-in for Google's data transport runtime (com.google.android.datatransport), which no
 * reachable registry serves: the event store's step that marks a batch of events as sent, and
 * cleanUp, which the uploader holder bookmark.tasks.BackgroundDispatchRunnable runs before an
 * upload. No transport is ever made, so no event is stored or sent.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    void recordSuccess(Iterable<PersistedEvent> events);

    /** Drops events kept too long; the number dropped. */
    int cleanUp();

    /** Whether events of this context wait to be sent (app.callback.CallbackAdapter2). */
    boolean hasPendingEventsFor(com.google.android.datatransport.runtime.TransportContext transportContext);
}
