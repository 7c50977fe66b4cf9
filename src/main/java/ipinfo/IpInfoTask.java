package ipinfo;

import speedmodel.SpeedResult;
import speedtest.PingListener;
import speedtest.SpeedTester;

/**
 * Posted to the main thread when the speed test's address lookup has read the trace response:
 * hands the address and location to the tester's ping listener.
 */
public final class IpInfoTask implements Runnable {
    public final Object target;
    public final String ip;
    public final String location;
    public final int kind;

    public IpInfoTask(Object target, String ip, String location, int kind) {
        this.target = target;
        this.ip = ip;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The only kind posted is 1, by SpeedTester.Listener.
        PingListener listener = ((SpeedTester.Listener) target).outer.pingListener;
        if (listener == null) {
            return;
        }
        listener.onUpdate(new SpeedResult(ip, location));
    }
}
