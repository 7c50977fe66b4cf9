// Stand-in for Google's data transport runtime (com.google.android.datatransport.runtime,
// transport-runtime), which no reachable registry serves. Only withPriority, which the program's
// holder app.dispatch4.DispatchRunnable8 calls, and the getters that app.crypto2.TransportEventWriter
// reads; no transport is ever made, so none exists.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public abstract class TransportContext {
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    public abstract TransportContext withPriority(Priority priority);
}
