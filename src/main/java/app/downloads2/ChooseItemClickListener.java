/*
 * Handles a tap on a sort row: it reads the sort code for its position and passes it to the
 * SortDialog's parent fragment and to its activity when either implements SortTypeListener, then
 * dismisses the dialog.
 */
package app.downloads2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog2.SortDialog;
import app.listener.SortTypeListener;

public final class ChooseItemClickListener implements View.OnClickListener {

    public final ChooseAdapter owner;
    public final int position;

    public ChooseItemClickListener(ChooseAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no host set, the tap does nothing and the dialog stays open.
        if (owner.host != null) {
            final int sortOrder = ChooseAdapter.SORT_TYPES[position];
            final SortDialog dialog = (SortDialog) owner.host.value;
            final Fragment target = dialog.getParentFragment();
            if (target instanceof SortTypeListener) {
                ((SortTypeListener) target).setSortType(sortOrder);
            }
            // This is checked apart from the parent fragment, so both receive the code when both
            // implement the listener.
            if (dialog.getActivity() instanceof SortTypeListener) {
                ((SortTypeListener) dialog.getActivity()).setSortType(sortOrder);
            }
            dialog.dismissAllowingStateLoss();
        }
    }
}
