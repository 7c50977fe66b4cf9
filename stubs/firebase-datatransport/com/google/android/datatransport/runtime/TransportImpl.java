// Stand-in for Google's data transport runtime (com.google.android.datatransport.runtime,
// transport-runtime), which no reachable registry serves. Only the context getter that the
// program's holder app.dispatch4.DispatchRunnable8 reads; no transport is ever made.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Transport;

public abstract class TransportImpl<T> implements Transport<T> {
    public abstract TransportContext getTransportContext();
}
