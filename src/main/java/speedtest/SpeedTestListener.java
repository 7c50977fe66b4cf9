package speedtest;

import speedmodel.SpeedResult;

/**
 * Callbacks for the speed test; NetworkSpeedTester checks the listener for null before posting
 * lookup failures.
 */
public interface SpeedTestListener {
    void onFinished();

    void onResult(SpeedResult speedResult);
}
