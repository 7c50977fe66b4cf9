/*
 * Handles taps on grid picker items. A tap passes the dialog's action, the tapped item's path and
 * the selected elements to the host callback if one was attached, then dismisses the dialog
 * whether or not a callback exists. Long presses return false and so are not consumed.
 */
package app.appslist;

import com.jalnolin.adapters.data.LayoutElement;

import app.fileexplorer.PathCallback;
import adapters.LayoutElementAdapter;

public final class  PickerItemListener implements LayoutElementAdapter.ItemListener {
    public final GridPickerDialog owner;

    public PickerItemListener(GridPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public final void onItemClick(int position, LayoutElement item) {
        GridPickerDialog owner = this.owner;
        PathCallback callback = owner.callback;
        if (callback != null) {
            callback.onPathsReady(owner.action, item.path, owner.selectedElements);
        }

        owner.dismissSafely(owner.getActivity());
    }
}
