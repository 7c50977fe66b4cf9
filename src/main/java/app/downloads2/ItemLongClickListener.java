/*
 * Enters selection mode on a long press: it reports "enter_edit_mode" to the parent fragment
 * manager, toggles the pressed file's pending flag, sets the adapter's selectionMode and redraws
 * every check icon through refreshPayloads.
 */
package app.downloads2;

import android.os.Bundle;
import android.view.View;

import downloadmodel.PendingFile;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ImageOrVideoAdapter adapter;
    public final int groupIndex;
    public final int childIndex;
    public final int position;

    public ItemLongClickListener(ImageOrVideoAdapter adapter, int groupIndex, int childIndex, int position) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        // Once selection mode is on, a long press is consumed and has no effect.
        if (adapter.selectionMode) {
            return true;
        }

        if (adapter.callback != null) {
            // This runs before the pressed file is toggled, so is_all_selected reflects the state
            // before this press.
            boolean allSelected = true;
            for (PendingFile item : adapter.flatItems) {
                if (!item.pending) {
                    allSelected = false;
                    break;
                }
            }

            final Bundle bundle = new Bundle();
            bundle.putString("event_type", "enter_edit_mode");
            bundle.putBoolean("is_all_selected", allSelected);
            adapter.callback.fragment.getParentFragmentManager().setFragmentResult("image_or_video", bundle);
        }

        ImageOrVideoAdapter.LOG.d("indices: [" + groupIndex + ", " + childIndex + ", " + position + "]", null);

        PendingFile pressed = (PendingFile) adapter.groups.get(groupIndex).items.get(childIndex);
        pressed.pending = !pressed.pending;

        adapter.selectionMode = true;
        adapter.refreshPayloads();
        // Returning true consumes the press, so the row's click listener does not fire as well.
        return true;
    }
}
