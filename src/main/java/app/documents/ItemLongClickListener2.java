/*
 * Handles a long press on a grid cell, which puts the adapter into edit mode with the pressed file
 * toggled. While the adapter is not yet in edit mode, it first posts an "enter_edit_mode" result
 * under "image_or_video" when a listener is set, then flips the file's selected flag, turns
 * editMode on and refreshes every cell's check icon. In edit mode a long press changes nothing.
 */
package app.documents;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.browser.home.ImageOrVideoItemListener;
import app.compat.LinkOpener;
import model.FileEntry;

import java.util.ArrayList;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final int groupPosition;
    public final int childPosition;
    public final int itemPosition;
    public final ImageVideoAdapter adapter;

    public ItemLongClickListener2(ImageVideoAdapter paramImageOrVideoBrowserAdapter,
                                  int paramInt1, int paramInt2, int paramInt3) {
        this.adapter = paramImageOrVideoBrowserAdapter;
        this.groupPosition = paramInt1;
        this.childPosition = paramInt2;
        this.itemPosition = paramInt3;
    }

    @Override
    public final boolean onLongClick(View paramView) {
        if (!this.adapter.editMode) {
            if (this.adapter.listener != null) {
                boolean bool = true;
                ArrayList<FileEntry> fileEntries = this.adapter.allItems;
                int n = fileEntries.size();
                // Measured before the pressed file is flipped, so is_all_selected reports the
                // selection as it stood on entering edit mode; an empty allItems gives true.
                for (int i = 0; ; i++) {
                    if (i >= n)
                        break;
                    if (!fileEntries.get(i).selected) {
                        bool = false;
                        break;
                    }
                }
                ImageOrVideoItemListener listener = (ImageOrVideoItemListener) this.adapter.listener;

                Bundle localBundle = new Bundle();
                localBundle.putString("event_type", "enter_edit_mode");
                localBundle.putBoolean("is_all_selected", bool);

                Fragment fragment = listener.fragment;

                FragmentManager localFragmentManager = fragment.getParentFragmentManager();
                localFragmentManager.setFragmentResult("image_or_video", localBundle);
            }
            StringBuilder localStringBuilder1 = new StringBuilder();

            StringBuilder localStringBuilder2 = localStringBuilder1.append("indices: [");
            int n = this.groupPosition;
            localStringBuilder2 = localStringBuilder2.append(n).append(", ");
            int paramInt = this.childPosition;
            StringBuilder localStringBuilder4 = localStringBuilder2.append(paramInt).append(", ");
            int i1 = this.itemPosition;

            String str = LinkOpener.appendLast(i1, "]", localStringBuilder4);
            ImageVideoAdapter.LOGGER.d(str, null);
            // This toggle runs whether or not a listener is set.
            ArrayList<FileEntry> files = this.adapter.groups3.get(this.groupPosition).items;
            int i2 = this.childPosition;
            boolean bool = true ^ files.get(i2).selected;
            this.adapter.groups3.get(this.groupPosition).items.get(this.childPosition).selected = bool;
            // editMode must be true before the refresh, since the payload bind shows check icons
            // only in edit mode.
            this.adapter.editMode = true;
            this.adapter.notifySelectionChanged();
        }
        // Returning true consumes the press, in edit mode too, so it is not also handled as a
        // click.
        return true;
    }
}
