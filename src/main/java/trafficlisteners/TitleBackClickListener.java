package trafficlisteners;

import android.view.View;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Holder of the program's own code, built as {@code new TitleBackClickListener(activity, n)}.
 * Case 0: the title bar's back button closes the network traffic screen.
 */
public final class TitleBackClickListener implements View.OnClickListener {
    public final NetworkTrafficMainActivity activity;
    public final int kind;

    public TitleBackClickListener(NetworkTrafficMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            default:
                activity.finish();
                return;
        }
    }
}
