package speedtest;

import speedmodel.SpeedResult;

/**
 * Callbacks for the speed test; SpeedTester checks the listener for null before posting
 * lookup failures.
 */
public interface PingListener {
    void onFinished();

    void onUpdate(SpeedResult speedResult);
}
