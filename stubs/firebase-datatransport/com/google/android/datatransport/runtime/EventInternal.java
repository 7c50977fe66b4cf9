// Stand-in for Google's data transport runtime (com.google.android.datatransport.runtime,
// transport-runtime), which no reachable registry serves: an event on its way to a backend, with
// the getters that the program's holders (app.cloud.BackgroundTaskRunner,
// app.crypto2.TransportEventWriter) use. No transport is ever made, so none exists.
package com.google.android.datatransport.runtime;

import java.util.Map;

public abstract class EventInternal {
    public abstract String getTransportName();

    public abstract Integer getCode();

    public abstract EncodedPayload getEncodedPayload();

    public abstract long getEventMillis();

    public abstract long getUptimeMillis();

    public abstract Map<String, String> getMetadata();
}
