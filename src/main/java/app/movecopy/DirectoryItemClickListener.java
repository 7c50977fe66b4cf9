/*
 * Forwards an item click to the dialog's PathListListener with the dialog's action, the clicked
 * item's path and the selected elements, then dismisses the dialog. With no callback it only
 * dismisses, and every long click gets false.
 */
package app.movecopy;

import app.listing.FileListAdapter;
import com.jalnolin.adapters.data.LayoutElement;

public final class DirectoryItemClickListener implements FileListAdapter.ItemListener {

    public final DirectoryPickerDialog dialog;

    public DirectoryItemClickListener(DirectoryPickerDialog home) {
        super();
        this.dialog = home;
    }

    @Override
    public final void onItemClick(int position, LayoutElement item) {
        if (dialog.callback != null) {
            dialog.callback.onPathSelected(dialog.action, item.path, dialog.selectedElements);
        }
        dialog.dismissSafely(dialog.getActivity());
    }

    @Override
    public final boolean onItemLongClick(int position) {
        return false;
    }

}
