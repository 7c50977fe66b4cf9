package app.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs. ActivityDialog and FragmentDialog name the host that shows them.
 */
public class BaseDialogFragment extends DialogFragment {

    /** Shows the dialog in the activity, unless the activity is finishing or has saved its state. */
    public void showDialog(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
        show(fm, tag);
    }

    /** Shows the dialog as a child of the fragment, unless the fragment is gone or has saved its state. */
    public void showBottomSheet(Fragment fragment, String tag) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        if (fm.isStateSaved()) {
            return;
        }
        show(fm, tag);
    }

    /** Dismisses the dialog; once the activity has saved its state, it goes with state loss. */
    public void dismissSafely(FragmentActivity activity) {
        if (getFragmentManager() == null) {
            return;
        }
        if (activity != null && activity.getSupportFragmentManager().isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** A dialog shown by an activity of type T. */
    public static class ActivityDialog<T extends FragmentActivity> extends BaseDialogFragment {
    }

    /** A dialog shown by a fragment of type T, its parent fragment. */
    public static class FragmentDialog<T extends Fragment> extends BaseDialogFragment {
    }
}
