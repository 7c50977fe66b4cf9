/*
 * Process-wide singleton, created on first use through double-checked locking on a volatile field.
 * It holds the heartbeat count that HeartBeatTask reads and increments, which starts at 0, along
 * with a Timer field and a logger.
 */
package app.log2;

import app.lifecycle2.Logger2;

import java.util.Timer;

public final class ProcessHeartBeatManager {
    public static volatile ProcessHeartBeatManager instance;
    public static final Logger2 LOG = new Logger2("ProcessHeartBeat");
    public int count;
    public Timer timer;

    public static ProcessHeartBeatManager getInstance() {
        if (instance == null) {
            synchronized (ProcessHeartBeatManager.class) {
                if (instance == null) {
                    instance = new ProcessHeartBeatManager();
                }
            }
        }
        return instance;
    }
}
