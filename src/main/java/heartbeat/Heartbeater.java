/*
 * Thread base class tied to a ServerContext. Once started, it logs a start message, parks in
 * wait() on its own monitor until interrupted, then logs a stop message and ends. The loop never
 * leaves wait() normally, so interrupting the thread is the only way it stops. Exceptions other
 * than InterruptedException go to the owner's client handleError, unless the thread was already
 * interrupted.
 */
package heartbeat;

import config.Settings;
import logging.LoggerFactory;
import server.ServerContext;

public abstract class Heartbeater extends Thread {

    public final logging.Logger log;

    public final ServerContext owner;

    public Heartbeater(final ServerContext owner, final String name) {

        this.owner = owner;

        final Settings settings = owner.client.config.settings;
        // Uses the runtime class, so a subclass logs under its own name.
        this.log = LoggerFactory.getLogger(getClass());

        setName(name);
    }

    @Override
    public final void run() {
        log.logTwoArgs(getClass().getSimpleName(), 0, "Starting {}, sending keep-alive every {} seconds");
        try {
            // A thread interrupted before it runs skips waiting and goes straight to the stop
            // message.
            if (! isInterrupted()) {
                // wait() needs this monitor held; without the synchronized block it would throw
                // IllegalMonitorStateException.
                synchronized (this) {
                    // sends nothing; only waits until interrupted
                    while (true) {
                        this.wait();
                    }
                }
            }
        } catch (InterruptedException ignored) {}
        catch (final Exception e) {
            // Failures raised while the thread is being stopped are not reported.
            if (! isInterrupted()) {
                this.owner.client.handleError(e);
            }
        }
        log.logOneArg(getClass().getSimpleName(), "Stopping {}");
    }
}
