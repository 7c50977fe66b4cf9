package trafficlisteners;

import android.content.DialogInterface;

import com.belrovio.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * The choice of the sort dialog. Its items are mobile, Wi-Fi and both types, in that order, and
 * they map to the screen's sort types 1 (mobile), 0 (Wi-Fi) and 2 (both).
 */
public final class SortTypeSelectListener implements DialogInterface.OnClickListener {
    public final NetworkTrafficMainActivity.SortTypeDialogFragment fragment;

    public SortTypeSelectListener(NetworkTrafficMainActivity.SortTypeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        switch (which) {
            case 0:
                activity.applySortType(1, false);
                return;
            case 1:
                activity.applySortType(0, false);
                return;
            case 2:
                activity.applySortType(2, false);
                return;
            default:
                return;
        }
    }
}
