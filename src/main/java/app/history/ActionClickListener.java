/*
 * Dispatches a click to one of four actions chosen by actionType, casting target to the type that
 * action needs, so the pair given to the constructor must match or the cast throws
 * ClassCastException. Type 0 opens the file described by a DocExportDialog through a FileProvider
 * content URI in a chooser. Type 1 toggles repeat mode on a full-screen video player and restarts
 * its auto-hide. Type 2 finishes a VTSettingsActivity, and any other value acts on the current
 * page of a DownloadTaskPhotoViewActivity.
 */
package app.history;

import java.util.HashMap;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController.VideoPlayerBottomBarListener;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.belnorex.activities.VTSettingsActivity;

import app.analytics.EventTracker;
import app.video.PlayerListener;
import app.player.ui.CastPlayPresenter.SeekListener;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionType;
    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }
    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0:
                final DocExportDialog dialog = (DocExportDialog) target;
                // Throws NullPointerException here if target is null, before any event is tracked.
                dialog.getClass();
                EventTracker.getInstance().trackEvent("CLK_OpenDocResult", null);
                File openFile = new File(dialog.filePath);
                // The authority is the host package name plus ".provider"; getUriForFile throws
                // IllegalArgumentException if the file is not under a path that provider exposes.
                Uri uri = FileProvider.getUriForFile(dialog.getActivity(),
                        ((DocScanResultActivity) dialog.getActivity()).getPackageName() + ".provider", openFile);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (dialog.fileType == 0) {
                    intent.setDataAndType(uri, "application/pdf");
                } else {
                    intent.setDataAndType(uri, "image/*");
                }
                // Without this grant, the app picked from the chooser could not read the content
                // URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                dialog.startActivity(Intent.createChooser(intent, "Open file"));
                break;
            case 1:
                VideoBottomBarView videoBottomBarView = (VideoBottomBarView) target;
                // With no listener nothing happens, not even the analytics event.
                if (videoBottomBarView.listener != null) {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("source", "default");
                    EventTracker.getInstance().trackEvent("click_play_order", eventParams);
                    FullScreenVideoWidgetController videoWidgetController = ((VideoPlayerBottomBarListener) videoBottomBarView.listener).controller;
                    app.player.ui.ControlsHandler playerListener = videoWidgetController.playerListener;
                    if (playerListener != null) {
                        ((SeekListener) playerListener).onRepeatModeToggle();
                    }
                    // Runs whether or not a player listener was set, so the controls' hide timer
                    // restarts after each click.
                    videoWidgetController.scheduleAutoHide();
                }
                break;
            case 2:
                final VTSettingsActivity activity = (VTSettingsActivity) target;
                int type = VTSettingsActivity.defaultViewType;
                activity.finish();
                break;
            default:
                final DownloadTaskPhotoViewActivity photoViewActivity = (DownloadTaskPhotoViewActivity) target;
                DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter = photoViewActivity.adapter;
                if (pagerAdapter != null) {
                    // The share button: the task shown is shared (the presenter's setStartTime).
                    pagerAdapter.cursor.moveToPosition(photoViewActivity.viewPager.getCurrentItem());
                    // The cursor is first moved to the pager's current page, so getId reads that
                    // page's row.
                    final long id = pagerAdapter.cursor.getId();
                    photoViewActivity.presenterDelegate.getPresenter().setStartTime(id);
                }
                break;
        }
    }
}
