/*
 * Declares how a transport context is handed off for a numbered attempt, with a variant carrying a
 * force flag.
 */
package app.scheduler;

import app.transport.TransportContext;

public interface JobDispatcher {
    void dispatch(final TransportContext transportContext, final int attempt);

    void dispatchForced(final TransportContext transportContext, final int attempt,
                        final boolean force);
}
