/*
 * Turns taps and long presses on rows of the files list into actions on the owning FilesFragment.
 * Each handler reads the row's file from the fragment's VideoListAdapter. A tap opens the file by
 * its type: videos go to the in-app player after an interstitial, images to the image viewer,
 * audio to a dialog, APKs to a tips dialog, and anything else to an outside app. Video and image
 * lists reach their viewers through TempStore under fixed keys, while the intent carries only a
 * position or an id.
 */
package app.dialog5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import ads2.InterstitialAdHelper;
import analytics.Analytics;
import app.adapter4.SelectionListener;
import app.adapter4.VideoListAdapter;
import app.callback2.DispatchAdapter;
import app.file2.AppUtils;
import app.file2.FileUtils;
import app.file2.TempStore;
import app.vault3.StorageConstants;
import app.vault3.VaultFileUtils;
import com.velvotra.core.AdsManager;
import com.welvelix.thvideoplayer.common.UriData;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VaultVideoPlayerActivity;
import com.belnorex.fragments.FileItemFragment;
import com.belnorex.fragments.FilesFragment;
import com.belnorex.models.VTFile;
import com.belnorex.security.LockController;
import app.logging.LogHelper;

import java.io.File;
import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;
public final class FileItemListener implements SelectionListener {
    /**
     * The fragment that owns the adapter, the drag-select helper and the dialogs; every handler
     * reads and acts through it.
     */
    public final FilesFragment fragment;

    public FileItemListener(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }

    /**
     * Only logs the new mode; the adapter's selection state is left unchanged here.
     */
    @Override // app.adapter4.SelectionListener
    public final void setSelectMode(boolean z) {
        FilesFragment.LOG.debug("onMoreClick : " + z);
    }

    /**
     * When select mode is already on, a long press starts a drag selection. It passes the data
     * position (not the adapter position) and whether that row is already selected, so the drag
     * can either add or remove rows. Otherwise it turns select mode on first. Returning true
     * consumes the long press, so no click follows it.
     */
    @Override // app.adapter4.SelectionListener
    public final boolean onItemLongClick(int i) {
        LogHelper.log("onItemLongClick : ", i, FilesFragment.LOG);
        FilesFragment filesFragment = this.fragment;
        VideoListAdapter videoListAdapter = filesFragment.adapter;
        if (videoListAdapter.selectMode) {
            filesFragment.dragSelectHelper.startDragSelection(videoListAdapter.toDataPosition(i), this.fragment.adapter.isItemSelected(i));
        } else {
            filesFragment.setSelectionMode(true);
            Analytics.getInstance().trackEvent("long_press_downloaded_item", null);
            // Handler() binds to the current thread's looper, so the posted work runs after the
            // current message, once selection mode has been switched on.
            new Handler().post(new io.bidmachine.media3.exoplayer.a_2(this, i, 1));
        }
        return true;
    }

    /**
     * Opens the options sheet for the row, but only when the adapter exists and the row has a
     * file.
     */
    @Override // app.adapter4.SelectionListener
    public final void onItemSelect(int i) {
        LogHelper.log("onMoreClick : ", i, FilesFragment.LOG);
        FilesFragment filesFragment = this.fragment;
        if (filesFragment.adapter != null) {
            VTFile file = filesFragment.adapter.getFile(i);
            if (file != null) {
                String path = file.path;
                // A path outside internal storage that no longer exists means the SD card was removed
                if (path == null || !DispatchAdapter.fileExists(path) && !path.startsWith("/storage/emulated/0")) {
                    this.fragment.showDialogFragment(new ScanDialog(), "SDCardPulledOutFragment");
                    return;
                }
                this.fragment.showDialogFragment(new FileItemFragment(file), "FileOptionsBottomSheetFragment");
            }
        }
    }

    /**
     * Each branch below picks its action from the file name's type, tested in order: video, image,
     * audio, APK, then everything else.
     */
    @Override // app.adapter4.SelectionListener
    public final void onItemClick(int i) {
        LogHelper.log("onItemClick : ", i, FilesFragment.LOG);
        FilesFragment filesFragment = this.fragment;
        if (filesFragment.adapter == null) {
            return;
        }
        VTFile file = filesFragment.adapter.getFile(i);
        if (file == null) {
            return;
        }
        if (VaultFileUtils.isVideoFile(file.name)) {
            VideoListAdapter videoListAdapter = this.fragment.adapter;
            // Position of the clicked item among the video files only
            int videoPosition = 0;
            // Counts the videos before index i and assumes adapter position i indexes files
            // directly. For example, with files [a.jpg, b.mp4, c.mp4], a click on i=2 gives
            // videoPosition 1.
            for (int index = 0; index < i; index++) {
                if (VaultFileUtils.isVideoFile(videoListAdapter.files.get(index).name)) {
                    videoPosition++;
                }
            }
            // getClass() here only fails fast with NullPointerException if the adapter is null.
            videoListAdapter.getClass();
            Analytics.getInstance().trackEvent("play_video_in_device", null);
            String path = file.path;
            if (path == null) {
                FilesFragment.LOG.error("open file failed, path is null", null);
                Toast.makeText(this.fragment.requireContext(), R.string.note_video_not_found_or_broken, 0).show();
                return;
            }
            // Only the clicked file's existence is checked; the other videos in the list are
            // passed on without checks.
            if (DispatchAdapter.fileExists(path)) {
                VideoListAdapter adapter = this.fragment.adapter;
                ArrayList<VTFile> videoFiles = null;
                if (adapter.files != null) {
                    videoFiles = new ArrayList<>();
                    for (VTFile videoFile : adapter.files) {
                        if (VaultFileUtils.isVideoFile(videoFile.name)) {
                            videoFiles.add(videoFile);
                        }
                    }
                }
                // Builds one UriData per video, in list order, so videoPosition from the count
                // above indexes the clicked file in this list.
                ArrayList uriDataList = new ArrayList();
                for (VTFile item : videoFiles) {
                    String itemPath = item.path;
                    Uri uri = Uri.fromFile(new File(itemPath));
                    String itemName = item.name;
                    UriData uriData = new UriData();
                    uriData.uri = uri;
                    uriData.name = itemName;
                    uriDataList.add(uriData);
                }
                // A position past the end of the list shows the same not-found toast instead of
                // starting the player.
                if (videoPosition < 0 || uriDataList.size() <= videoPosition) {
                    Toast.makeText(this.fragment.requireContext(), R.string.note_video_not_found_or_broken, 0).show();
                    return;
                }
                Context context = this.fragment.requireContext();
                int constant = StorageConstants.zeroValue;
                Intent intent = new Intent(context, VaultVideoPlayerActivity.class);
                // The list is stored before the player starts, since the intent carries only the
                // index into it.
                TempStore.getInstance().put(uriDataList, "url_data_list");
                intent.putExtra("key_position", videoPosition);
                intent.putExtra("event_source", this.fragment.inFolder ? "vault_folder" : "vault_video");
                // The player intent is wrapped in a CallbackHolder; RunnableCallback runs that
                // holder when the interstitial helper calls onCleanup.
                InterstitialAdHelper.tryShowInterstitial(this.fragment.requireActivity(), "I_OpenFile", new RunnableCallback(new CallbackHolder(0, this.fragment, intent)));
            } else {
                Toast.makeText(this.fragment.requireContext(), R.string.note_video_not_found_or_broken, 0).show();
            }
        } else if (VaultFileUtils.isImageFile(file.name)) {
            VideoListAdapter imageAdapter = this.fragment.adapter;
            ArrayList<VTFile> imageFiles = null;
            if (imageAdapter.files != null) {
                imageFiles = new ArrayList<>();
                for (VTFile imageFile : imageAdapter.files) {
                    if (VaultFileUtils.isImageFile(imageFile.name)) {
                        imageFiles.add(imageFile);
                    }
                }
            }
            // A null files list stops the image path with only a debug log; an empty list is still
            // passed on.
            if (imageFiles == null) {
                FilesFragment.LOG.debug("failed to open image, image list is null");
                return;
            }
            TempStore.getInstance().put(imageFiles, "photo_data_list");
            Context imageContext = this.fragment.requireContext();
            Intent imageIntent = new Intent(imageContext, VTImageViewerActivity.class);
            VTFile selectedFile = this.fragment.adapter.getFile(i);
            // The viewer gets the clicked file's id, or -1 if the row has no file, to find it
            // within photo_data_list.
            imageIntent.putExtra("image_id", selectedFile == null ? -1L : selectedFile.id);
            this.fragment.startActivity(imageIntent);
        } else if (VaultFileUtils.isAudioFile(file.name)) {
            // Path and name travel as fragment arguments, so the audio dialog can rebuild them
            // after recreation.
            String audioPath = file.path;
            String audioName = file.name;
            AudioPlayerDialogFragment audioPlayerDialogFragment = new AudioPlayerDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("file_path", audioPath);
            bundle.putString("file_name", audioName);
            audioPlayerDialogFragment.setArguments(bundle);
            audioPlayerDialogFragment.showSafely(this.fragment, "VTAudioPlayerDialogFragment");
        } else if (VaultFileUtils.isApkFile(file.name)) {
            // APK files are not opened; only the tips dialog is shown.
            new ApkInstallTipsDialogFragment().showSafely(this.fragment, "APKInstallationTipsDialogFragment");
        } else {
            // Any other type goes to an outside app through ACTION_VIEW, using a content-style Uri
            // from AppUtils.getFileUri and a MIME type guessed from the file name.
            File target = new File(file.path);
            String mimeType = FileUtils.getMimeType(file.name);
            Uri fileUri = AppUtils.getFileUri(this.fragment.requireContext(), target);
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setDataAndType(fileUri, mimeType);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the Uri.
            viewIntent.addFlags(1);
            // resolveActivity returns null when no installed app accepts the data and type; in
            // that case startActivity would throw, so a toast is shown instead.
            if (viewIntent.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
                this.fragment.startActivity(viewIntent);
            } else {
                Toast.makeText(this.fragment.requireContext(), "no proper app to open this file", 0).show();
            }
            // These two calls run whether or not an app was found.
            AdsManager.getInstance().getClass();
            AdsManager.recordStartTime();
            LockController.getInstance().getClass();
            LockController.grantTempUnlock(this.fragment.requireContext());
        }
    }
}
