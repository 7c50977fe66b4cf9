package trafficlisteners;

import android.view.View;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

import permission.PermissionHelper;

/**
 * Holder of the program's own code, built as {@code new GrantUsageClickListener(activity, n)}.
 * Case 0: the grant button asks for usage access, which the traffic scan needs; the screen checks
 * it again when it starts.
 */
public final class GrantUsageClickListener implements View.OnClickListener {
    public final NetworkTrafficMainActivity activity;
    public final int kind;

    public GrantUsageClickListener(NetworkTrafficMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            default:
                PermissionHelper.requestUsageStats(activity, 0);
                return;
        }
    }
}
