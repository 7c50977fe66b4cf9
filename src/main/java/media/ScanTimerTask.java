package media;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs each second on M3u8Utils.timer while pages wait for their media detection; once none
 * waits, it stops the timer, so that the next page load starts a new one.
 */
public final class ScanTimerTask extends TimerTask {
    @Override
    public final void run() {
        Timer current = M3u8Utils.timer;
        if (M3u8Utils.loadTimes.isEmpty() && current != null) {
            M3u8Utils.logger.debug("No page waits for media detection, stop the timer.");
            current.cancel();
            M3u8Utils.timer = null;
        }
    }
}
