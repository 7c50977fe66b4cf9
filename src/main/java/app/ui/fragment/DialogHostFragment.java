/*
 * Base fragment that sends dialog show and dismiss calls through a DialogShowDismissDelegate,
 * which it builds in onAttach over its child fragment manager. It also looks up views inside its
 * own layout.
 */
package app.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import activity.DialogShowDismissDelegate;

public class DialogHostFragment extends Fragment {

    //业务dialog控制
    public DialogShowDismissDelegate dialogController;

    /**
     * Needs onAttach to have run first, since dialogController stays null until then; the same
     * holds for showDialog.
     */
    public final void dismissDialog(String tag) {
        dialogController.dismissDialogFragmentSafely(tag);
    }

    public final void showDialog(DialogFragment manager, String tag) {
        dialogController.showDialogFragmentSafely(manager, tag);
    }

    /**
     * Returns null while the fragment has no view, before its view is created or after it is
     * destroyed; the view found is cast to whatever T the caller expects.
     */
    public final <T extends View> T findView(int id) {
        View view = getView();
        return view != null ? view.findViewById(id) : null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A new delegate is built on every attach from the child fragment manager, so dialogs
        // shown through it belong to this fragment and the current activity.
        dialogController = new DialogShowDismissDelegate(getChildFragmentManager(), this, getActivity());
    }
}
