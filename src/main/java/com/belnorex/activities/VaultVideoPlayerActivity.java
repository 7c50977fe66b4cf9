/*
 * Plays vault videos from uriDataList and is bound to VaultVideoPlayerPresenter through
 * @BindPresenter. It receives the presenter's results for renaming, showing details, removing and
 * sharing the entry at getCurrentIndex(). Several overrides pass the current entry's path or
 * UriData to the presenter, and others open the rename dialog or the share chooser. onCreate and
 * onDestroy track a start event and a completion event with the elapsed time. A LockEvent closes
 * the player, and finish relocks the vault when the intent asks for it.
 */
package com.belnorex.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VaultVideoPlayerPresenter;
import com.belnorex.security.LockController;
import com.belnorex.views.VaultVideoPlayerFloatingView;

import app.analytics.EventTracker;
import app.player.ui.VideoViewFragment;
import app.security.ui.LockEvent;
import app.file2.FileUtils;
import app.util.ObjectCache;
import app.util.SystemUtils;
import app.lifecycle2.Logger2;
import app.dialog5.DownloadedFileInfoDialogFragment;
import app.vault.ui.RenameFileDialog;
import app.vault.listener.RenameResultListener;
import views.contract.VaultFileView;
import views.contract.VideoView;

import io.bidmachine.ads.networks.gam_dynamic.VaultShareResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.BindPresenter;

@BindPresenter(VaultVideoPlayerPresenter.class)
public class VaultVideoPlayerActivity
        extends BaseVideoPlayerActivity<VideoView>
        implements VaultFileView {
    public static final int NO_VALUE;
    /**
     * Set in onCreate; onDestroy subtracts it from the current time to report play duration.
     */
    public long startTimeMillis;
    /**
     * Never null after onCreate, because a missing extra becomes an empty string.
     */
    public String eventSource;
    /**
     * Path of the file last passed to the share chooser, kept after the launch.
     */
    public String sharePath;
    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * activity is started.
     */
    public ActivityResultLauncher<Intent> shareLauncher;

    static {
        NO_VALUE = 0;
        String tag = Logger2.defaultTag;
    }

    @Override
    public final FloatingWindowView createFloatingWindow(Context context) {
        // The current list is put in ObjectCache under "url_data_list" before the floating view is
        // built, so it can be read back by that key.
        ObjectCache.getInstance().put(this.uriDataList, "url_data_list");
        return new VaultVideoPlayerFloatingView(this);
    }

    @Override
    public final void showFileName(String fileName) {
        // The new name is stored on the current entry first. The title changes only when the name
        // is non-empty and the video fragment exists, but the success toast shows in every case.
        this.uriDataList.get(this.getCurrentIndex()).name = fileName;
        VideoViewFragment videoFragment = (ThVideoViewActivity.VideoFragment) this.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (!TextUtils.isEmpty(fileName) && videoFragment != null) {
            videoFragment.setVideoTitle(fileName);
        }
        Toast.makeText(this, one.browser.video.downloader.web.navigation.R.string.vt_rename_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showFileDetails(VTFile vTFile) {
        DownloadedFileInfoDialogFragment bottomSheet = DownloadedFileInfoDialogFragment.newInstance(vTFile);
        this.showDialogFragment(bottomSheet, "VTFileDetailsBottomSheetFragment");
    }

    /**
     * setupViews, bindListeners and loadContent each hand the current entry, as a path or as
     * UriData, to a different presenter method.
     */
    @Override
    public final void setupViews() {
        VideoView presenter = this.presenterDelegate.getPresenter();
        presenter.showVideoPath(this.uriDataList.get(this.getCurrentIndex()).uri.getPath());
    }

    @Override
    public final void bindListeners() {
        VideoView presenter = this.presenterDelegate.getPresenter();
        presenter.showVideoError(this.uriDataList.get(this.getCurrentIndex()).uri.getPath());
    }

    @Override
    public final void loadContent() {
        VideoView presenter = this.presenterDelegate.getPresenter();
        presenter.showVideoUri(this.uriDataList.get(this.getCurrentIndex()));
    }

    /**
     * Opens the rename dialog prefilled with the current name passed through
     * FileUtils.removeExtension. Its result arrives under "request_key" at a RenameResultListener
     * that holds the original path.
     */
    @Override
    public final void releasePlayer() {
        UriData uriData = this.uriDataList.get(this.getCurrentIndex());
        String path = uriData.uri.getPath();
        RenameFileDialog dialog = RenameFileDialog.newInstance(FileUtils.removeExtension(uriData.name));
        this.showDialogFragment(dialog, "RenameFileDialogFragment");
        this.getSupportFragmentManager().setFragmentResultListener("request_key", this, new RenameResultListener(this, path));
    }

    @Override
    public final void hideFileDetails() {
        // Dismisses the rename dialog if one is open, then reports that the name already exists;
        // the toast shows even when there is no dialog.
        ThemedDialogBuilder dialog = (RenameFileDialog) this.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismissSafely(this);
        }
        Toast.makeText(this, one.browser.video.downloader.web.navigation.R.string.vt_name_exists, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showFileCount(int count) {
        // After the removal, the same index points to the entry that followed, or the new last
        // entry when the removed one was last. An empty list closes the player.
        this.uriDataList.remove(this.getCurrentIndex());
        if (!this.uriDataList.isEmpty()) {
            // Example: with three entries and index 2 removed, the size is 2, so min(2, 1) = 1
            // plays the new last entry. With index 0 removed, min(0, 1) = 0 plays the entry that
            // moved up.
            int currentVideoIndex = Math.min(this.getCurrentIndex(), this.uriDataList.size() - 1);
            VideoViewFragment fragment = (ThVideoViewActivity.VideoFragment) this.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (fragment != null) {
                fragment.playVideoAt(currentVideoIndex);
            }
        } else {
            // Emptying the list closes the player, and the toast below still shows.
            this.finish();
        }
        Toast.makeText(this, one.browser.video.downloader.web.navigation.R.string.vt_delete_completed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showFileMessage(String sharePath) {
        this.sharePath = sharePath;
        // A single file is shared through SEND_MULTIPLE with a one-element stream list and any
        // MIME type. The URI comes from SystemUtils.getFileUri, not from a raw file path.
        ArrayList<Uri> uriList = new ArrayList<>();
        File file = new File(sharePath);
        Uri fileUri = SystemUtils.getFileUri(this, file);
        uriList.add(fileUri);
        Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        shareIntent.setType("*/*");
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriList);
        Intent chooserIntent = Intent.createChooser(shareIntent, "Share to");
        this.shareLauncher.launch(chooserIntent);
    }

    @Override
    public final void finish() {
        // Relocking happens only when the launching intent set "mark_lock_after_finish" to true.
        if (this.getIntent().getBooleanExtra("mark_lock_after_finish", false)) {
            LockController.getInstance().getClass();
            LockController.resetUnlocked(this);
        }

        super.finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.eventSource = this.getIntent().getStringExtra("event_source");
        if (this.eventSource == null) {
            this.eventSource = "";
        }

        this.startTimeMillis = System.currentTimeMillis();
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("source", this.eventSource);
        // The start event always reports "sample" as "no".
        eventParams.put("sample", "no");
        eventTracker.trackEvent("play_video", eventParams);
        this.shareLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VaultShareResultCallback(this, 5));
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventTracker eventTracker = EventTracker.getInstance();
        HashMap<String, Object> eventParams = new HashMap<>();
        // Elapsed milliseconds: for example, a start at 1000 and destruction at 61000 give 60000.
        eventParams.put("time", System.currentTimeMillis() - this.startTimeMillis);
        eventParams.put("source", this.eventSource);
        eventTracker.trackEvent("play_video_complete", eventParams);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockCancelled(LockEvent event) {
        // A cancelled lock closes the player through finish, including its optional relock.
        this.finish();
    }
}
