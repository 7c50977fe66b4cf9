/*
 * Concrete Heartbeater with no behavior of its own beyond the base class.
 */
package heartbeat;

import server.ServerContext;

public final class DefaultHeartbeater extends Heartbeater {
    public DefaultHeartbeater(final ServerContext context, final String name) {
        super(context, name);
    }
}
