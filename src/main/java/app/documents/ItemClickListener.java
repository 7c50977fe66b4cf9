/*
 * Click handler for one entry of a grouped `FileListAdapter`; it captures the entry's group, child
 * and adapter positions and its file when created. In select mode it flips the entry's selected
 * flag, refreshes that row with a payload and posts a "documents" fragment result carrying the new
 * state and whether all entries are selected. Otherwise it opens the file: an audio player dialog,
 * the built-in video activity, a confirm dialog for Android packages, or a VIEW intent to another
 * app. Both paths do nothing when the adapter's listener is null, and both cast that listener to
 * `DocumentItemListener` to reach the hosting fragment.
 */
package app.documents;

import app.browser.home.DocumentItemListener;
import app.browser.home.DocumentsBrowserFragment;
import app.browser.util.DownloadPathUtils;
import app.dialog2.AudioPlayerDialog;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.lock.AdHelper;

import com.velvotra.core.AdsManager;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;

import model.FileEntry;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int groupPosition;
    public final int childPosition;
    public final int adapterPosition;
    /**
     * Captured when the listener is built and used only on the open path; the select path reads
     * entries from the adapter's groups instead.
     */
    public final File file;

    public ItemClickListener(FileListAdapter adapter, int groupPosition, int childPosition, int adapterPosition, File file) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.adapterPosition = adapterPosition;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        FileListAdapter fileListAdapter = this.adapter;
        if (fileListAdapter.selectMode) {
            if (fileListAdapter.listener != null) {
                // `groupPosition` and `childPosition` must still index into the current groups, or
                // `get` throws.
                List<FileEntry> groupItems = fileListAdapter.groups.get(this.groupPosition).entries;
                FileEntry item = groupItems.get(this.childPosition);
                boolean newState = !item.selected;
                item.selected = newState;
                // The payload asks for a partial row update rather than a full rebind.
                this.adapter.notifyItemChanged(this.adapterPosition, "payload_check");
                FileListAdapter.SelectionListener listener = this.adapter.listener;
                boolean checkState = this.adapter.groups.get(this.groupPosition).entries.get(this.childPosition).selected;
                // Computed after the flag flip, so "is_all_selected" already counts this click.
                boolean acheckEndAllCheck = this.adapter.isAllSelected();
                DocumentItemListener docListener = (DocumentItemListener) listener;
                Bundle result = new Bundle();
                result.putString("event_type", "edit_mode_item_click");
                result.putBoolean("is_selected", checkState);
                result.putBoolean("is_all_selected", acheckEndAllCheck);
                docListener.fragment.getParentFragmentManager().setFragmentResult("documents", result);
            }
        } else {
            FileListAdapter.SelectionListener listener2 = fileListAdapter.listener;
            if (listener2 != null) {
                File file = this.file;
                // In mode 3 every file opens in the audio player dialog, whatever its extension,
                // and the method returns early.
                if (fileListAdapter.mode == 3) {
                    String path = file.getAbsolutePath();
                    DocumentItemListener docListener = (DocumentItemListener) listener2;
                    AudioPlayerDialog audioDialog = AudioPlayerDialog.newInstance(path);
                    audioDialog.showDialog(docListener.fragment, "AudioPlayerDialogFragment");
                    return;
                }
                DocumentItemListener docListener = (DocumentItemListener) listener2;
                String path2 = file.getAbsolutePath();
                // Extension checks run in order: the first list opens the audio dialog, and the
                // second opens the video activity with a URI built from the file.
                if (DownloadPathUtils.isInFourExtensionList(path2)) {
                    AudioPlayerDialog audioDialog = AudioPlayerDialog.newInstance(path2);
                    audioDialog.showDialog(docListener.fragment, "AudioPlayerDialogFragment");
                } else if (DownloadPathUtils.isInFiveExtensionList(path2)) {
                    Intent intent = new Intent(docListener.fragment.requireContext(), ThVideoViewActivity.class);
                    UriData video = new UriData(Uri.fromFile(file));
                    intent.putExtra("url_data", video);
                    docListener.fragment.startActivity(intent);
                } else {
                    String fileName = file.getName();
                    String ext = FileUtils.getMimeType(fileName);
                    Uri fileUri = AppUtils.getFileUri(docListener.fragment.requireContext(), file);
                    DocumentsBrowserFragment.logger.debug("mime-type: " + ext);
                    // That MIME type is the Android package type; such files get the fragment's
                    // confirm dialog instead of a VIEW intent.
                    if (ext.equals("application/vnd.android.package-archive")) {
                        docListener.fragment.showConfirmDialog(docListener.fragment.requireContext(), file.getPath());
                    } else {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setDataAndType(fileUri, ext);
                        // Flag value 1 is `Intent.FLAG_GRANT_READ_URI_PERMISSION`, which lets the
                        // chosen app read `fileUri`.
                        intent2.addFlags(1);
                        // Checking for a handler first avoids the exception `startActivity` throws
                        // when nothing can open the type; a toast is shown instead.
                        if (intent2.resolveActivity(docListener.fragment.requireContext().getPackageManager()) != null) {
                            docListener.fragment.startActivity(intent2);
                            // The ad bookkeeping runs only after the external app was actually
                            // started.
                            AdsManager.getInstance();
                            AdsManager.recordStartTime();
                            AdHelper.getInstance();
                            AdHelper.onExternalAppOpened(docListener.fragment.getContext());
                        } else {
                            Context context = docListener.fragment.requireContext();
                            Toast.makeText(context, "no proper app to open this file", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
