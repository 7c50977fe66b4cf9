/*
 * Implements the gauge view's callback without overriding any method, and only holds the
 * speed-test main activity it was built with.
 */
package app.ui.listeners2;

import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.belrovio.networkspeed.ui.view.GaugeView;

public final class GaugeListener implements GaugeView.Callback {

    public final NetworkSpeedTestMainActivity activity;

    public GaugeListener(NetworkSpeedTestMainActivity activity) {
        this.activity = activity;
    }

}
