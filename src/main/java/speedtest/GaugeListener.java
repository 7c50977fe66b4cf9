/*
 * Gauge view callback that only holds the speed test activity; it overrides no callback methods
 * here.
 */
package speedtest;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.belrovio.networkspeed.ui.view.GaugeView;

public final class GaugeListener implements GaugeView.Callback {

    public final NetworkSpeedTestMainActivity activity;

    public GaugeListener(NetworkSpeedTestMainActivity activity) {
        this.activity = activity;
    }
}
