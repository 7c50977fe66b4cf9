package worker;

import service.CastService;

/**
 * The thread that runs a cast session's CastService (app.cast.CastController keeps one). Written
 * from its callers: it runs while running is set, waits on its own monitor between rounds
 * (waitCount counts the waits; a caller resets it and wakes the thread with notifyAll), and
 * stops once running is cleared and it is woken.
 */
public final class DiscoveryWorker extends Thread {
    public static final Object sLock = new Object();
    public volatile boolean running;
    public CastService server;
    public int waitCount;

    @Override
    public final void run() {
        while (running) {
            synchronized (this) {
                if (!running) {
                    break;
                }
                waitCount++;
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
