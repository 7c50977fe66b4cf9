package segment;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.belrovio.networktraffic.ui.view.SegmentControl;

/**
 * The network traffic screen's listener of its range segments; SegmentControl reaches the screen
 * through activity when a segment is chosen.
 */
public final class ActivitySegmentListener implements SegmentControl.SegmentClickListener {
    public final NetworkTrafficMainActivity activity;

    public ActivitySegmentListener(NetworkTrafficMainActivity activity) {
        this.activity = activity;
    }
}
