/*
 * Handles a tap on one file row of FileListAdapter, using the group, item and view positions fixed
 * when the listener was created. In selection mode it flips the file's pending flag and asks for a
 * partial rebind with the payload_check payload. It then posts an edit_mode_item_click result
 * under the documents key to the host fragment's parent manager. Outside selection mode it opens
 * the file: an audio dialog for source type 3 or the first extension group, the video player
 * activity for the second group, a path dialog for APK files, and an external viewer for anything
 * else.
 */
package app.downloads2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;

import ads.mediation.AdManager;

import app.lock.AdHelper;
import app.dialog2.AudioPlayerDialog;
import app.download.ui.DocumentsBrowserFragment;
import app.download.ui.DocumentsBrowserHolder;
import app.media2.DownloadFileUtils;
import app.file2.FileUtils;
import app.util.SystemUtils;

import downloadmodel.ItemSource;
import downloadmodel.PendingFile;

import java.io.File;

public final class FileItemClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final int groupPosition;
    public final int itemPosition;
    public final int viewPosition;
    public final File file;

    public FileItemClickListener(FileListAdapter adapter, int groupPosition, int itemPosition, int viewPosition, File file) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.viewPosition = viewPosition;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.selectionMode) {
            if (adapter.listener != null) {
                // The positions were captured when the listener was built, so groups must still
                // hold the same file at those indexes. The flag is read back after toggling, so
                // is_selected carries the new state.
                PendingFile pendingFile = (PendingFile) ((ItemSource) adapter.groups.get(groupPosition)).items.get(itemPosition);
                pendingFile.pending = !pendingFile.pending;
                adapter.notifyItemChanged(viewPosition, "payload_check");
                DocumentsBrowserHolder documentsBrowserHolder = adapter.listener;
                boolean selected = ((PendingFile) ((ItemSource) adapter.groups.get(groupPosition)).items.get(itemPosition)).pending;
                boolean allSelected = adapter.isAllSelected();
                Bundle bundle = new Bundle();
                bundle.putString("event_type", "edit_mode_item_click");
                bundle.putBoolean("is_selected", selected);
                bundle.putBoolean("is_all_selected", allSelected);
                documentsBrowserHolder.fragment.getParentFragmentManager().setFragmentResult("documents", bundle);
                return;
            }
            // In selection mode with no listener attached, the tap is consumed and nothing is
            // toggled.
            return;
        }
        if (adapter.listener != null) {
            DocumentsBrowserFragment fragment = adapter.listener.fragment;
            // Source type 3 always opens the audio dialog, whatever the file's extension.
            if (adapter.sourceType == 3) {
                AudioPlayerDialog.newInstance(file.getAbsolutePath()).showIn(fragment, "AudioPlayerDialogFragment");
                return;
            }
            String path = file.getAbsolutePath();
            if (DownloadFileUtils.isInGroupOfFourExtensions(path)) {
                AudioPlayerDialog.newInstance(path).showIn(fragment, "AudioPlayerDialogFragment");
            } else if (DownloadFileUtils.isInGroupOfFiveExtensions(path)) {
                Intent intent = new Intent(fragment.requireContext(), ThVideoViewActivity.class);
                intent.putExtra("url_data", new UriData(Uri.fromFile(file)));
                fragment.startActivity(intent);
            } else {
                String mimeTypeByPath = FileUtils.getMimeType(file.getName());
                Uri uri = SystemUtils.getFileUri(fragment.requireContext(), file);
                DocumentsBrowserFragment.LOG.log("mime-type: " + mimeTypeByPath);
                // A package archive is never launched; the fragment's path dialog is shown
                // instead.
                if (mimeTypeByPath.equals("application/vnd.android.package-archive")) {
                    fragment.showPathDialog(fragment.requireContext(), file.getPath());
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, mimeTypeByPath);
                // The read grant lets the receiving app open the Uri returned by getFileUri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The viewer is started only when some activity resolves the intent, because
                // startActivity would otherwise throw ActivityNotFoundException. The ad and
                // app-lock helpers are told an external app opened only on this path.
                if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                    fragment.startActivity(intent);
                    AdManager.getInstance().onExternalActivityStarted();
                    AdHelper appLockManager = AdHelper.getInstance();
                    Context context = fragment.getContext();
                    AdHelper.onExternalAppOpened(context);
                    return;
                }
                Toast.makeText(fragment.requireContext(), "no proper app to open this file", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
