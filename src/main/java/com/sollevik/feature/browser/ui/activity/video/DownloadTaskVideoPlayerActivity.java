/*
 * Plays downloaded videos in a full-screen player whose presenter, DownloadTaskVideoPlayPresenter,
 * is bound through the annotation. onCreate reads "task_id" from the intent, styles the title bar
 * and resets two preference values. Player events go to the presenter through setPlayInfo and
 * onIndexChanged. The presenter-facing callbacks (openPage, showFolderName, dismissFolder) update
 * the screen. openPage wraps a task cursor in a CursorDataSource and hands it to the fragment
 * tagged "VIDEO_FRAGMENT", and getCurrentTaskData later reads the row at the current index back
 * out of that data source.
 */
package com.sollevik.feature.browser.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskVideoPlayPresenter;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.view.FolderView;
import app.view.ItemListener;
import app.database2.CursorWrapper;
import app.download.DownloadTaskCursor;
import app.ui.CursorDataSource;
import app.dialog2.RenameFileDialog;
import app.ui.listener.ActivityActionHandler;
import app.ui.listener.DeleteTaskHandler;
import app.ui.listener.DetailsTaskHandler;
import app.ui.listener.PlayTaskHandler;
import app.ui.listener.RenameTaskHandler;
import app.presenter.BindPresenter;
import app.download.notification.DownloadNotifications;
import app.playback.PlaybackArguments;
import app.prefs.BrowserPrefs;
import app.video.MediaCursor;
import app.player.ui.VideoViewFragment;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Video player for download tasks. The presenter type is bound through the annotation and the
 * screen also serves as the FolderView the presenter drives.
 */
@BindPresenter(DownloadTaskVideoPlayPresenter.class)
public class DownloadTaskVideoPlayerActivity extends ThVideoViewActivity<ItemListener> implements FolderView {

    /**
     * Shared logger, used here to warn when the intent carries no usable task id.
     */
    public static final Logger2 LOG = Logger2.forClass(DownloadTaskVideoPlayerActivity.class);

    @Override
    public final FloatingWindowView createFloatingWindow(Context context) {
        // Each call builds a fresh floating view, which loads its own playlist through a
        // background task instead of this activity's cursor.
        return new DownloadTaskVideoPlayerFloatingView(context);
    }

    @Override
    public final void openPage(DownloadTaskCursor cursor, Bundle extra, int forceIndex) {
        CursorDataSource mediaCursor = new CursorDataSource();
        // Release the previous cursor before attaching the new one
        CursorWrapper oldCursor = mediaCursor.cursor;
        if (oldCursor != null) {
            oldCursor.close();
        }
        mediaCursor.cursor = cursor;
        // When no fragment is registered under this tag, the method returns and the cursor is not
        // bound to any player.
        VideoViewFragment videoFragment = (ThVideoViewActivity.VideoFragment) getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
        if (videoFragment == null) {
            return;
        }
        // The extra bundle and forceIndex are passed through unchanged, so the fragment decides
        // which item starts.
        videoFragment.bindVideoData(mediaCursor, extra, forceIndex);
    }

    @Override
    public final List<TitleBar.TitleButton> getPlaylist() {
        // Entries appear in insertion order: share, delete, rename, open with, details. Each
        // handler receives this activity so it can act on the current task.
        List<TitleBar.TitleButton> popupMenuItems = new ArrayList<>();
        TitleBar.TitleButton shareMenuItem = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_share),
                new TitleBar.TextRes(R.string.share), new ActivityActionHandler(this));
        popupMenuItems.add(shareMenuItem);
        TitleBar.TitleButton deleteMenuItem = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_delete),
                new TitleBar.TextRes(R.string.delete), new DeleteTaskHandler(this));
        popupMenuItems.add(deleteMenuItem);
        TitleBar.TitleButton renameItem = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_rename),
                new TitleBar.TextRes(R.string.rename), new RenameTaskHandler(this));
        popupMenuItems.add(renameItem);
        TitleBar.TitleButton playItem = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_open_with),
                new TitleBar.TextRes(R.string.open_with), new PlayTaskHandler(this));
        popupMenuItems.add(playItem);
        TitleBar.TitleButton detailsItem = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_detail_info),
                new TitleBar.TextRes(R.string.detail), new DetailsTaskHandler(this));
        popupMenuItems.add(detailsItem);
        return popupMenuItems;
    }

    @Override
    public final void setPlayInfo(@NonNull PlaybackArguments playInfo) {
        // The playback arguments go straight to the presenter's showSettings; the activity keeps
        // no copy.
        presenterHolder.getPresenter().showSettings(playInfo);
    }

    @Override
    public final void onIndexChanged(int index) {
        super.onIndexChanged(index);

        // Without a cast controller the presenter is not told about the index change at all.
        MediaCursor castController = getCastController();
        if (castController != null) {
            // The long read for the new index is passed to the presenter's removeEntry first and
            // then to setEntryId, in that order.
            long id = castController.getDurationAt(index);
            presenterHolder.getPresenter().removeEntry(id);
            presenterHolder.getPresenter().setEntryId(id);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferencesHelper preferences = BrowserPrefs.config;
        // The preference defaults to true, so only an explicit false sets FLAG_SECURE, which
        // blocks screenshots and screen capture of this window.
        if (!preferences.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // A missing extra reads as 0; any id of 0 or below only logs a warning and returns,
        // leaving the activity open but skipping title bar styling and both preference writes.
        long taskId = intent.getLongExtra("task_id", 0L);
        if (taskId <= 0) {
            LOG.warn("No task id set");
            return;
        }

        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            TitleBar.Configure configure = titleBar.getConfigure();
            // The title bar becomes transparent with white title and icons and a custom popup menu
            // background; configure.apply() runs once after all four values are set.
            Drawable backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.shape_bg_titlebar_popup_menu_video_player);
            titleBar.popupMenuBackground = backgroundDrawable;
            titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
            titleBar.titleColor = ContextCompat.getColor(this, sg.bigo.ads.R.color.white);
            titleBar.iconColor = ContextCompat.getColor(this, sg.bigo.ads.R.color.white);
            configure.apply();
        }

        // The value 0 comes before the key in this call; it resets the not-checked download count
        // to zero, and the next line sets the video guide flag.
        preferences.putInt(this, 0, "download_complete_not_checked_count");
        preferences.putBoolean(this, "need_show_video_guide", true);
    }

    /**
     * Returns null when there is no cast controller or its cursor is closed; otherwise it moves
     * the cursor to the current index and converts that row. The cast assumes the controller is a
     * CursorDataSource.
     */
    public final DownloadTaskData getCurrentTaskData() {
        MediaCursor mediaCursor = getCastController();
        if (mediaCursor != null) {
            CursorDataSource dataSource = (CursorDataSource) mediaCursor;
            int index = getCurrentIndex();
            if (dataSource.isClosed()) {
                return null;
            }
            dataSource.cursor.moveToPosition(index);
            return dataSource.cursor.toTaskData();
        }
        return null;
    }

    @Override
    public final void dismissFolder() {
        // The rename dialog, if shown, is closed, and the name_exist toast is shown whether or not
        // a dialog was found.
        DialogFragment renameFileDialog = (RenameFileDialog) getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (renameFileDialog != null) {
            renameFileDialog.dismiss();
        }
        Toast.makeText(this, R.string.name_exist, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showFolderName(String folderName) {
        // A null or empty name leaves the current title unchanged, but saveVideoState still runs
        // in every case.
        if (!TextUtils.isEmpty(folderName)) {
            if (getTitleBar() != null) {
                getTitleBar().setTitle(folderName);
            }
        }
        saveVideoState();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Download notifications are cleared on every resume, not only on first open.
        DownloadNotifications.clear(this);
    }
}
