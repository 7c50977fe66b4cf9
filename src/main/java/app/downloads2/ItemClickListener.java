/*
 * Handles a tap on a media row. In selection mode it toggles the file's pending flag, redraws that
 * row's check icon and reports the new state to the parent fragment manager as an "image_or_video"
 * fragment result. Otherwise it opens the file: an image goes to an external app through
 * ACTION_VIEW, and a video goes to PreviewLocalVideoActivity along with the whole flat list, so
 * playback starts at the tapped one.
 */
package app.downloads2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sollevik.feature.browser.ui.activity.PreviewLocalVideoActivity;
import com.welvelix.thvideoplayer.common.UriData;

import ads.mediation.AdManager;
import app.lock.AdHelper;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.file2.FileUtils;
import app.util.ObjectCache;
import app.util.SystemUtils;
import downloadmodel.PendingFile;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {

    public final ImageOrVideoAdapter adapter;
    public final int groupIndex;
    public final int childIndex;
    public final int position;

    public ItemClickListener(ImageOrVideoAdapter adapter, int groupIndex, int childIndex, int position) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectionMode) {

            ImageOrVideoAdapter.LOG.d("indices: [" + groupIndex + ", " + childIndex + ", " + position + "]", null);

            if (adapter.callback != null) {
                PendingFile clicked = (PendingFile) adapter.groups.get(groupIndex).items.get(childIndex);
                clicked.pending = !clicked.pending;
                // The payload lets the adapter redraw only the check icon instead of reloading the
                // thumbnail.
                adapter.notifyItemChanged(position, "payload_check");

                // The scan runs after the toggle, so is_all_selected already counts the tapped
                // file and is true only when no file is left unselected.
                boolean allSelected = true;
                for (PendingFile item : adapter.flatItems) {
                    if (!item.pending) {
                        allSelected = false;
                        break;
                    }
                }

                // Report the selection change to the parent fragment
                final Bundle bundle = new Bundle();
                bundle.putString("event_type", "edit_mode_item_click");
                bundle.putBoolean("is_selected", clicked.pending);
                bundle.putBoolean("is_all_selected", allSelected);
                adapter.callback.fragment.getParentFragmentManager().setFragmentResult("image_or_video", bundle);
            }

            // Returning here keeps a tap in selection mode from also opening the file.
            return;
        }

        if (adapter.callback != null) {

            final ArrayList<PendingFile> files = adapter.flatItems;
            // Turns the adapter position into a flatItems index by removing the header rows at and
            // above this group: with groups of 3 and 2 files, the first file of group 1 sits at
            // position 5, and 5 - 1 - 1 = 3.
            final int realPos = position - groupIndex - 1;
            final Fragment fragment = adapter.callback.fragment;

            // 1: images, opened in an external viewer; otherwise videos
            if (adapter.mediaType == 1) {

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                final String mimeType = FileUtils.getMimeType(files.get(realPos).file.getName());
                final Uri mediaUri = SystemUtils.getFileUri(fragment.getContext(), files.get(realPos).file);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(mediaUri, mimeType);
                try {
                    // The ad and external-app hooks run only when startActivity returns; if no app
                    // handles the type, the exception is logged and they are skipped.
                    fragment.startActivity(intent);
                    AdManager.getInstance().onExternalActivityStarted();
                    AdHelper.onExternalAppOpened(fragment.getContext());
                } catch (ActivityNotFoundException e) {
                    ImageOrVideoBrowserFragment.LOG.d(null, e);
                }

            } else {
                final ArrayList<UriData> dataList = new ArrayList<>();
                for (PendingFile pendingFile : files) {
                    dataList.add(new UriData(Uri.fromFile(pendingFile.file)));
                }
                final Context context = fragment.requireContext();
                final Intent intent = new Intent(context, PreviewLocalVideoActivity.class);
                // The list is placed in ObjectCache under "url_data_list" rather than in the
                // intent; only the index travels as "key_position".
                ObjectCache.getInstance().put(dataList, "url_data_list");
                intent.putExtra("key_position", realPos);
                fragment.startActivity(intent);
            }
        }
    }
}
