// Stand-in for Google's data transport runtime (com.google.android.datatransport.runtime,
// transport-runtime), which no reachable registry serves: the event store's limits, for the
// program's holder app.crypto2.TransportEventWriter (the library's defaults: 10 MB and 80 KB).
package com.google.android.datatransport.runtime.scheduling.persistence;

public class EventStoreConfig {
    public long getMaxStorageSizeInBytes() {
        return 10L * 1024 * 1024;
    }

    public int getMaxBlobByteSizePerRow() {
        return 80 * 1024;
    }
}
