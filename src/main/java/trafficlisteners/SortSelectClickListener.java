package trafficlisteners;

import android.view.View;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Holder of the program's own code, built as {@code new SortSelectClickListener(activity, n)}.
 * Case 0: the sort row opens the dialog that picks how the app list is sorted.
 */
public final class SortSelectClickListener implements View.OnClickListener {
    public final NetworkTrafficMainActivity activity;
    public final int kind;

    public SortSelectClickListener(NetworkTrafficMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            default:
                new NetworkTrafficMainActivity.SortTypeDialogFragment().show(activity.getSupportFragmentManager(), "SortTypeDialogFragment");
                return;
        }
    }
}
