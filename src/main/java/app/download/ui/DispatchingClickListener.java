package app.download.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.scan.ui.ExitConfirmDialog;
import app.ui.list.AppListFragment;
import permission.PermissionHelper;

/**
 * Holder of the program's own code, built as {@code new DispatchingClickListener(target, n)}.
 * Case 1: the app list's allow button asks for usage access, which its last-used and size orders
 * need. Case 3: the exit dialog's exit button closes the dialog and the screen behind it.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DispatchingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                AppListFragment fragment = (AppListFragment) target;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    PermissionHelper.requestUsageStats(activity, 0);
                }
                return;
            }
            case 3:
            default: {
                ExitConfirmDialog dialog = (ExitConfirmDialog) target;
                FragmentActivity activity = dialog.getActivity();
                dialog.dismissAllowingStateLoss();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
