/*
 * Handles a tap on one grid cell, using the group, child and row positions captured when the cell
 * was bound. In edit mode it flips that file's selected flag, refreshes only the cell's check
 * icon, and posts an "edit_mode_item_click" result under "image_or_video" through the listener
 * fragment's parent fragment manager. Outside edit mode it opens the file: mode 1 sends a view
 * intent to another app, and any other mode starts PreviewLocalVideoActivity with every file of
 * the adapter and the tapped index. With no listener set, a tap changes nothing.
 */
package app.documents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.browser.home.ImageOrVideoBrowserFragment;
import app.browser.home.ImageOrVideoItemListener;
import app.download6.MessageBuilder;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.file2.TempStore;
import app.lock.AdHelper;
import model.FileEntry;

import com.velvotra.core.AdsManager;
import com.sollevik.feature.browser.ui.activity.PreviewLocalVideoActivity;
import com.welvelix.thvideoplayer.common.UriData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int groupPosition;
    public final int childPosition;
    public final int itemPosition;
    public final ImageVideoAdapter adapter;

    public ItemClickListener2(ImageVideoAdapter paramImageOrVideoBrowserAdapter,
                              int paramInt1, int paramInt2, int paramInt3) {
        adapter = paramImageOrVideoBrowserAdapter;
        groupPosition = paramInt1;
        childPosition = paramInt2;
        itemPosition = paramInt3;
    }

    @Override
    public final void onClick(View paramView) {
        // Serves both as the mode that opens an external viewer and as the intent flag added
        // below.
        final int i = 1;

        if (this.adapter.editMode) {

            ImageVideoAdapter.LOGGER.d(MessageBuilder.begin(groupPosition, "indices: [", ", ")

                    .append(childPosition).append(", ").append(itemPosition).append("]").toString(), null);

            // Selection only toggles when a listener exists, unlike a long click, which toggles
            // regardless.
            if (this.adapter.listener != null) {

                ArrayList<FileEntry> items = this.adapter.groups3.get(groupPosition).items;

                int n = childPosition;

                // XOR with true flips the flag.
                boolean bool = true ^ items.get(n).selected;

                this.adapter.groups3.get(groupPosition).items.get(childPosition).selected = bool;

                // itemPosition is the grid row including headers, so the payload reaches the
                // tapped cell.
                this.adapter.notifyItemChanged(itemPosition, "payload_check");

                ImageVideoAdapter.EditModeListener editModeListener = this.adapter.listener;

                int j = groupPosition;

                int k = childPosition;

                // Read again after the flip, so is_selected reports the new state.
                bool = this.adapter.groups3.get(j).items.get(k).selected;

                boolean bool2 = true;

                ArrayList<FileEntry> files = this.adapter.allItems;

                int m = files.size();

                // Stays true only if every file is selected after this flip; an empty allItems
                // also gives true.
                for (n = 0; n < m; n++) {
                    if (!files.get(n).selected) {
                        bool2 = false;
                        break;
                    }
                }

                ImageOrVideoItemListener listener = (ImageOrVideoItemListener) editModeListener;

                Bundle localBundle = new Bundle();
                localBundle.putString("event_type", "edit_mode_item_click");
                localBundle.putBoolean("is_selected", bool);
                localBundle.putBoolean("is_all_selected", bool2);

                Fragment fragment = listener.fragment;

                FragmentManager localFragmentManager = fragment.getParentFragmentManager();

                // The parent fragment manager hands this bundle to whatever registered a result
                // listener for "image_or_video".
                localFragmentManager.setFragmentResult("image_or_video", localBundle);
            }
        } else {
            if (this.adapter.listener != null) {
                // With groups of 3 and 2 files, the first file of group 1 sits at row 5, so its
                // flat index is 5 - 1 - 1 = 3, the fourth entry of allItems.
                List<FileEntry> listOfFileEntry = this.adapter.allItems;
                // Flat index of the file: item position minus the group headers before it
                int i1 = -1 + (itemPosition - groupPosition);
                ImageOrVideoItemListener listener = (ImageOrVideoItemListener) this.adapter.listener;
                int k = this.adapter.mode;
                Fragment fragment = listener.fragment;
                if (k == i) {
                    Intent localIntent = new Intent("android.intent.action.VIEW");

                    // The MIME type is taken from the file name alone.
                    String mimeType = FileUtils.getMimeType(listOfFileEntry.get(i1).file.getName());

                    Uri uri = AppUtils.getFileUri(fragment.getContext(), listOfFileEntry.get(i1).file);

                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app
                    // read the given URI.
                    localIntent.addFlags(i);

                    localIntent.setDataAndType(uri, mimeType);

                    try {
                        fragment.startActivity(localIntent);

                        // The ad calls run only when startActivity returns without throwing; the
                        // return then skips the logging below.
                        AdsManager.getInstance().getClass();
                        AdsManager.recordStartTime();

                        AdHelper.getInstance().getClass();
                        AdHelper.showAd(fragment.getContext());

                        return;
                    } catch (ActivityNotFoundException localActivityNotFoundException) {
                        // When no app handles the type, the failure is only logged and the tap
                        // shows nothing.
                        ImageOrVideoBrowserFragment.LOG.d(null, localActivityNotFoundException);
                    }
                } else {

                    ArrayList video1 = new ArrayList();

                    // The list keeps allItems order, so the key_position of i1 points at the
                    // tapped file inside it.
                    Iterator iterator = listOfFileEntry.iterator();

                    while (iterator.hasNext()) {
                        FileEntry file = (FileEntry) iterator.next();

                        Uri uri2 = Uri.fromFile(file.file);

                        UriData video = new UriData(uri2);

                        video1.add(video);
                    }

                    Context context = fragment.requireContext();

                    Intent localIntent = new Intent(context, PreviewLocalVideoActivity.class);

                    TempStore store = TempStore.getInstance();

                    // The whole list travels through TempStore under "url_data_list"; only the
                    // start index goes into the intent extras.
                    store.put(video1, "url_data_list");

                    localIntent.putExtra("key_position", i1);

                    fragment.startActivity(localIntent);
                }
            }
        }
    }
}
