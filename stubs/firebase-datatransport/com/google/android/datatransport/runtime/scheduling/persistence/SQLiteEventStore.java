/*
 * Stand-in for Google's data transport runtime (com.google.android.datatransport), which no
 * reachable registry serves: its event store with loadBatch, the public step whose batch query
 * the program's holder app.ui.listener3.ActionCallback carries. No transport is ever made, so no
 * event is stored and every batch is empty. Also, for the holder app.crypto2.TransportEventWriter
 * (which carries the store's own write step), the store's limits, its database (an empty
 * in-memory one), the drop count step (which counts nothing), the context-id lookup (which finds
 * none) and the transaction-function type, all of which the library keeps private.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Collections;

public class SQLiteEventStore {
    public final EventStoreConfig config = new EventStoreConfig();
    private SQLiteDatabase db;

    public interface Function<T, U> {
        U apply(T input);
    }

    public Iterable<PersistedEvent> loadBatch(TransportContext transportContext) {
        return Collections.emptyList();
    }

    public synchronized SQLiteDatabase getDb() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
        }
        return db;
    }

    public void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource) {
    }

    public static Long getTransportContextId(SQLiteDatabase db, TransportContext transportContext) {
        return null;
    }
}
