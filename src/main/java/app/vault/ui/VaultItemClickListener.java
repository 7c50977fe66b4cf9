/*
 * Reacts to taps on items in the vault file list. A long press either extends a drag selection
 * when selection mode is on, or turns selection mode on and posts a runnable to begin one. The
 * more button opens either the SD-card dialog or the file options sheet. A plain tap branches on
 * the file name: videos go to the vault player through an interstitial ad, images to the image
 * viewer, audio to a player dialog, APKs to a tips dialog, and anything else to an external
 * ACTION_VIEW handler. Lists for the player and viewer travel through ObjectCache rather than
 * intent extras.
 */
package app.vault.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;


import app.analytics.EventTracker;
import app.logging.DebugLog;
import app.ui.list2.FileSelectionListener;
import app.ui.list2.VideoFileAdapter;
import app.file2.FileUtils;
import app.util.ObjectCache;
import app.util.SystemUtils;
import app.vault3.VaultFileUtils;
import app.vault.media.VideoPlayerConfig;
import dravovex.InterstitialAdController;
import ads.mediation.AdManager;
import com.applovin.impl.sdk.p0_2;
import com.welvelix.thvideoplayer.common.UriData;
import com.belnorex.activities.VTImageViewerActivity;
import com.belnorex.activities.VaultVideoPlayerActivity;
import com.belnorex.fragments.FileOptionsFragment;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.models.VTFile;
import com.belnorex.security.LockController;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import one.browser.video.downloader.web.navigation.R;

public final class VaultItemClickListener implements FileSelectionListener {
    public final VaultFilesFragment fragment;

    public VaultItemClickListener(VaultFilesFragment vaultFilesFragment) {
        this.fragment = vaultFilesFragment;
    }

    /**
     * Returns true on both paths, consuming the long press. In selection mode the drag starts at
     * this item and carries its current selected state. Otherwise selection mode is enabled first,
     * and the drag start is posted to a Handler so it runs after that change.
     */
    @Override // app.ui.list2.FileSelectionListener
    public final boolean onItemLongClick(int i) {
        VaultFilesFragment.logger.debug("onItemLongClick : " + i);
        VaultFilesFragment vaultFilesFragment = this.fragment;
        VideoFileAdapter videoFileAdapter = vaultFilesFragment.filesAdapter;
        if (videoFileAdapter.selectionMode) {
            vaultFilesFragment.touchListener.startSelection(videoFileAdapter.toAdapterPosition(i), vaultFilesFragment.filesAdapter.isSelected(i));
            return true;
        }
        vaultFilesFragment.setSelectionMode(true);
        EventTracker.getInstance().trackEvent("long_press_downloaded_item", null);
        new Handler().post(new NotifyItemChangedRunnable(this, i));
        return true;
    }

    /**
     * Does nothing when there is no adapter or no file at that position.
     */
    @Override // app.ui.list2.FileSelectionListener
    public final void onMoreClick(int i) {
        VaultFilesFragment.logger.debug("onMoreClick : " + i);
        VaultFilesFragment vaultFilesFragment = this.fragment;
        VideoFileAdapter videoFileAdapter = vaultFilesFragment.filesAdapter;
        if (videoFileAdapter != null) {
            VTFile file = videoFileAdapter.getFile(i);
            if (file == null) {
                return;
            }
            String path = file.path;
            // A path that fails FileUtils.exists and lies outside "/storage/emulated/0" gets the SD-card
            // dialog instead of the options sheet.
            if (!FileUtils.exists(path) && (path == null || !path.startsWith("/storage/emulated/0"))) {
                // For example, a missing file under /storage/emulated/0 still opens the options
                // sheet, while a missing file on another volume shows this dialog.
                vaultFilesFragment.showDialogFragment(new SdCardPulledOutDialog(), "SDCardPulledOutFragment");
                return;
            }
            vaultFilesFragment.showDialogFragment(new FileOptionsFragment(file), "FileOptionsBottomSheetFragment");
            return;
        }
    }

    @Override // app.ui.list2.FileSelectionListener
    public final void onSelectionModeChanged(boolean enabled) {
        DebugLog.logBoolean("onMoreClick : ", enabled, VaultFilesFragment.logger);
    }

    /**
     * The branch is chosen from the file name in this order: video, image, audio, APK, other. The
     * first match wins, and the video and image branches first check that the adapter exists and
     * holds a file at i.
     */
    @Override // app.ui.list2.FileSelectionListener
    public final void onItemClick(int i) {
        long imageId;
        VaultFilesFragment.logger.debug("onItemClick : " + i);
        VaultFilesFragment vaultFilesFragment = this.fragment;
        VideoFileAdapter videoFileAdapter = vaultFilesFragment.filesAdapter;
        if (videoFileAdapter == null) {
            return;
        }
        VTFile file = videoFileAdapter.getFile(i);
        if (file == null) {
            return;
        }
        String name = file.name;
        boolean isVideo = VaultFileUtils.isVideoFile(name);
        ArrayList arrayList = null;
        String path = file.path;
        if (isVideo) {
            VideoFileAdapter videoFileAdapter2 = vaultFilesFragment.filesAdapter;
            // Position of the clicked item among the video files only
            int videoPosition = 0;
            // Counts the video files before position i. For items [video, image, video, video]
            // with a click at 3, videoPosition is 2, which is the clicked video's index in the
            // video-only playlist.
            for (int index = 0; index < i; index++) {
                if (VaultFileUtils.isVideoFile(videoFileAdapter2.files.get(index).name)) {
                    videoPosition++;
                }
            }
            videoFileAdapter2.getClass();
            // The event is logged before the path checks, so failed opens are counted as well.
            EventTracker.getInstance().trackEvent("play_video_in_device", null);
            // Both a null path and a path that fails FileUtils.exists end with the open-failure toast before
            // any playlist is built.
            if (path == null) {
                VaultFilesFragment.logger.debug("open file failed, path is null", null);
                Toast.makeText(vaultFilesFragment.requireContext(), R.string.vt_failed_to_open_file, Toast.LENGTH_SHORT).show();
                return;
            } else if (!FileUtils.exists(path)) {
                Toast.makeText(vaultFilesFragment.requireContext(), R.string.vt_failed_to_open_file, Toast.LENGTH_SHORT).show();
                return;
            } else {
                VideoFileAdapter videoFileAdapter3 = vaultFilesFragment.filesAdapter;
                if (videoFileAdapter3.files != null) {
                    ArrayList videoFiles = new ArrayList();
                    for (VTFile videoFile : videoFileAdapter3.files) {
                        if (VaultFileUtils.isVideoFile(videoFile.name)) {
                            videoFiles.add(videoFile);
                        }
                    }
                    arrayList = videoFiles;
                }
                // Each playlist entry holds a file Uri built from the VTFile path, plus the file's
                // name.
                ArrayList uriDataList = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    VTFile videoFile = (VTFile) it.next();
                    Uri fromFile = Uri.fromFile(new File(videoFile.path));
                    String videoName = videoFile.name;
                    UriData uriData = new UriData();
                    uriData.uri = fromFile;
                    uriData.name = videoName;
                    uriDataList.add(uriData);
                }
                // The index must fall inside the playlist. If it does not, the open-failure toast
                // is shown and nothing is launched.
                if (videoPosition >= 0 && uriDataList.size() > videoPosition) {
                    Context context = vaultFilesFragment.requireContext();
                    int playerMode = VideoPlayerConfig.mode;
                    Intent intent = new Intent(context, VaultVideoPlayerActivity.class);
                    // The playlist is passed through ObjectCache under url_data_list, and only the
                    // start index and the event source go into the intent.
                    ObjectCache.getInstance().put(uriDataList, "url_data_list");
                    intent.putExtra("key_position", videoPosition);
                    intent.putExtra("event_source", vaultFilesFragment.isInFolder ? "vault_folder" : "vault_video");
                    // The player intent is wrapped in p0_2 with index 3. AdCloseCallback runs it
                    // once the I_OpenFile interstitial is closed or not shown.
                    p0_2 openPlayerTask = new p0_2(3, vaultFilesFragment, intent);
                    InterstitialAdController.getInstance().showAd(vaultFilesFragment.requireActivity(), "I_OpenFile", new AdCloseCallback(openPlayerTask));
                    return;
                }
                Toast.makeText(vaultFilesFragment.requireContext(), R.string.vt_failed_to_open_file, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (VaultFileUtils.isImageFile(name)) {
            VideoFileAdapter videoFileAdapter4 = vaultFilesFragment.filesAdapter;
            // The image list holds every image in the adapter, in adapter order. If the adapter's
            // list is null, arrayList stays null and the method logs and returns.
            if (videoFileAdapter4.files != null) {
                arrayList = new ArrayList();
                for (VTFile imageFile : videoFileAdapter4.files) {
                    if (VaultFileUtils.isImageFile(imageFile.name)) {
                        arrayList.add(imageFile);
                    }
                }
            }
            if (arrayList == null) {
                VaultFilesFragment.logger.info("failed to open image, image list is null");
                return;
            }
            ObjectCache.getInstance().put(arrayList, "photo_data_list");
            Context requireContext = vaultFilesFragment.requireContext();
            Intent intent2 = new Intent(requireContext, VTImageViewerActivity.class);
            // The viewer receives the clicked file's id, read again from the adapter. If no file
            // is found there, -1 is sent.
            VTFile file2 = vaultFilesFragment.filesAdapter.getFile(i);
            if (file2 == null) {
                imageId = -1L;
            } else {
                imageId = file2.id;
            }
            intent2.putExtra("image_id", imageId);
            vaultFilesFragment.startActivity(intent2);
            return;
        } else if (VaultFileUtils.isAudioFile(name)) {
            String fileName = file.name;
            AudioPlayerDialog audioPlayerDialog = new AudioPlayerDialog();
            // The audio dialog receives the path and display name as arguments rather than the
            // VTFile.
            Bundle bundle = new Bundle();
            bundle.putString("file_path", path);
            bundle.putString("file_name", fileName);
            audioPlayerDialog.setArguments(bundle);
            audioPlayerDialog.showSafely(vaultFilesFragment, "VTAudioPlayerDialogFragment");
            return;
        } else if (VaultFileUtils.isApkFile(name)) {
            new ApkInstallTipsDialog().showSafely(vaultFilesFragment, "APKInstallationTipsDialogFragment");
            return;
        } else {
            // For other files, the Uri comes from SystemUtils.getFileUri and the MIME type is
            // derived from the name by FileUtils.getMimeType.
            File file3 = new File(path);
            String mimeType = FileUtils.getMimeType(name);
            Uri fileUri = SystemUtils.getFileUri(vaultFilesFragment.requireContext(), file3);
            Intent intent3 = new Intent("android.intent.action.VIEW");
            intent3.setDataAndType(fileUri, mimeType);
            // The receiving app may then read the Uri.
            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // resolveActivity checks for a handler first. Without one, a toast is shown instead of
            // starting an activity that would throw ActivityNotFoundException.
            if (intent3.resolveActivity(vaultFilesFragment.requireContext().getPackageManager()) != null) {
                vaultFilesFragment.startActivity(intent3);
            } else {
                Toast.makeText(vaultFilesFragment.requireContext(), "no proper app to open this file", Toast.LENGTH_SHORT).show();
            }
            // The external-app mark and the temporary unlock below run whether or not a viewer was
            // found.
            AdManager.getInstance().getClass();
            AdManager.markExternalAppOpened();
            LockController lockController = LockController.getInstance();
            Context requireContext2 = vaultFilesFragment.requireContext();
            lockController.getClass();
            LockController.grantTempUnlock(requireContext2);
            return;
        }
    }
}
