/*
 * Abstract factory for Heartbeater threads; DEFAULT returns a new, unstarted DefaultHeartbeater
 * named "heartbeater" for the given context.
 */
package heartbeat;

import server.ServerContext;

public abstract class HeartbeaterFactory {

  public static final HeartbeaterFactory DEFAULT =
      new HeartbeaterFactory() {
        @Override
        public final Heartbeater create(final ServerContext context) {
          return new DefaultHeartbeater(context, "heartbeater");
        }
      };

  public abstract Heartbeater create(final ServerContext context);

}
