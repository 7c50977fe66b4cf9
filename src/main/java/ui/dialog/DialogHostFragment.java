/*
 * Bottom-sheet fragment that can host child dialogs and shows itself through
 * DialogShowDismissDelegate. onAttach builds a DialogHostDelegate from the child fragment manager,
 * this fragment and the activity, so pagerAdapter is null before the first attach and is rebuilt
 * on every attach. The nested FragmentHost and ActivityHost give other bottom sheets the same
 * delegate, and ActivityHost exposes the activity show and dismiss paths.
 */
package ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog3.DialogHostDelegate;

public class DialogHostFragment extends BaseBottomSheetDialogFragment {

    public DialogHostDelegate pagerAdapter;
    /**
     * Remembers the tag this fragment was shown under, so a later dismiss can tell the host to
     * drop it as well.
     */
    public final DialogShowDismissDelegate dialogDelegate = new DialogShowDismissDelegate(this);

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        pagerAdapter = new DialogHostDelegate(getChildFragmentManager(), this, getActivity());
    }

    public final void showDialog(Fragment fragment, String tag) {
        dialogDelegate.showFragment(fragment, tag);
    }

    public final void showDialogInActivity(FragmentActivity activity, String tag) {
        dialogDelegate.showInActivity(activity, tag);
    }

    public static class FragmentHost<HOST_FRAGMENT extends Fragment> extends BaseBottomSheetDialogFragment {

        public final DialogShowDismissDelegate delegate = new DialogShowDismissDelegate(this);
    }

    public static class ActivityHost<HOST_ACTIVITY extends FragmentActivity> extends BaseBottomSheetDialogFragment {

        public final DialogShowDismissDelegate delegate = new DialogShowDismissDelegate(this);

        public final void dismissIfActive(FragmentActivity activity) {
            delegate.dismissIfActive(activity);
        }

        public final void showDialogInActivity(FragmentActivity activity, String tag) {
            delegate.showInActivity(activity, tag);
        }
    }
}
