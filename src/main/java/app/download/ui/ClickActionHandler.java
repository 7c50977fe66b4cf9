/*
 * Handles a view click according to the kind set at construction, and each kind casts the owner to
 * its own type. Kind 0 asks a DownloadingListFragment to show a battery-optimization dialog. Kind
 * 1 shares a scanned document from DocExportDialog. Kind 2 toggles mute for the full-screen video
 * bottom bar. Any other value starts deleting the photo currently shown in
 * DownloadTaskPhotoViewActivity. If the owner does not match the kind, the click fails with
 * ClassCastException.
 */
package app.download.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.core.content.FileProvider;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.DocScanResultActivity;
import com.welvelix.thvideoplayer.activity.VideoBottomBarView;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import app.player.ui.CastPlayPresenter;
import app.player.ui.ControlsHandler;
import app.history.DocExportDialog;
import app.dialog2.BatteryPermissionDialog;
import app.callback2.DeleteConfirmListener;
import app.video.BaseVideoPlayManagerImpl;

import java.io.File;

public final class ClickActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickActionHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int kindValue = this.kind;
        Object ownerValue = this.owner;
        switch (kindValue) {
            case 0: {
                DownloadingListFragment fragment = (DownloadingListFragment) ownerValue;
                Logger2 log = DownloadingListFragment.logger;
                log.debug("mBatteryUnrestrictedRequestLayout OnClick");
                log.debug("SDK >= M");
                Context context = fragment.requireContext();
                // Nothing happens when the app is already exempt from battery optimization.
                // Otherwise the dialog is built with an empty argument bundle.
                if (!((PowerManager) context.getSystemService("power")).isIgnoringBatteryOptimizations(context.getPackageName())) {
                    BatteryPermissionDialog dialog = new BatteryPermissionDialog();
                    dialog.setArguments(new Bundle());
                    // Looking up the tag first keeps repeated taps from stacking a second copy of
                    // the dialog while one is still attached to the child fragment manager.
                    if (fragment.getChildFragmentManager().findFragmentByTag("BatteryPermissionDialogFragment") == null) {
                        log.debug("Show BatteryPermissionDialogFragment");
                        fragment.showDialogFragment(dialog, "BatteryPermissionDialogFragment");
                    } else {
                        log.debug("Fragment != null");
                    }
                }
                return;
            }
            case 1: {
                DocExportDialog resultFragment = (DocExportDialog) ownerValue;
                EventTracker.getInstance().sendEvent("CLK_ShareDocResult", null);
                File file = new File(resultFragment.filePath);
                // The authority is the package name plus .provider, so it must match the
                // FileProvider the app declares. FileProvider throws IllegalArgumentException when
                // the file lies outside its configured paths. The host activity must be a
                // DocScanResultActivity for the cast to succeed.
                Uri uriForFile = FileProvider.getUriForFile(resultFragment.getActivity(), ((DocScanResultActivity) resultFragment.getActivity()).getPackageName() + ".provider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                // A fileType of 0 is shared as a PDF; any other value is shared as an image of any
                // subtype.
                if (resultFragment.fileType == 0) {
                    intent.setDataAndType(uriForFile, "application/pdf");
                } else {
                    intent.setDataAndType(uriForFile, "image/*");
                }
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                // The read grant lets the app picked in the chooser open the content URI without
                // needing storage access of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                resultFragment.startActivity(Intent.createChooser(intent, "Share file via"));
                return;
            }
            case 2: {
                VideoBottomBarView videoBottomBarView = (VideoBottomBarView) ownerValue;
                if (videoBottomBarView.listener != null) {
                    EventTracker tracker;
                    String state;
                    // A music-stream volume of zero counts as muted, so the click unmutes; any
                    // other level mutes. When the bar has no listener, nothing happens and no
                    // event is produced.
                    if (((AudioManager) videoBottomBarView.context.getSystemService("audio")).getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                        FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) videoBottomBarView.listener).controller;
                        ControlsHandler callback = controller.playerListener;
                        if (callback != null) {
                            ((CastPlayPresenter.SeekListener) callback).presenter.restoreVolume();
                        }
                        // The bottom bar's views are refreshed after the volume change, whether or
                        // not a player listener is attached.
                        controller.bottomBar.updateViews();
                        tracker = EventTracker.getInstance();
                        state = "unmute";
                    } else {
                        FullScreenVideoWidgetController controller = ((FullScreenVideoWidgetController.VideoPlayerBottomBarListener) videoBottomBarView.listener).controller;
                        ControlsHandler callback = controller.playerListener;
                        if (callback != null) {
                            BaseVideoPlayManagerImpl player = ((CastPlayPresenter.SeekListener) callback).presenter;
                            AudioManager audioManager = player.audioManager;
                            // The current level is stored in the player's presetVolume before the
                            // stream drops to zero. Flags 0 shows no system volume panel.
                            player.presetVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        }
                        controller.bottomBar.updateViews();
                        tracker = EventTracker.getInstance();
                        state = "mute";
                    }
                    com.applovin.impl.mediation.ads.h_2.b("result", state, tracker, "click_mute_button");
                }
                return;
            }
            default: {
                DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity = (DownloadTaskPhotoViewActivity) ownerValue;
                DownloadTaskPhotoViewActivity.PhotoPagerAdapter pagerAdapter = downloadTaskPhotoViewActivity.adapter;
                if (pagerAdapter != null) {
                    // The shared cursor is moved to the pager's current page so that photo's task
                    // id can be read. The id is captured now, so the delete listener acts on this
                    // task even if the page changes before the dialog is answered.
                    pagerAdapter.cursor.moveToPosition(downloadTaskPhotoViewActivity.viewPager.getCurrentItem());
                    long taskId = pagerAdapter.cursor.getId();
                    DeleteConfirmDialog.newInstance(downloadTaskPhotoViewActivity).showDialogInActivity(downloadTaskPhotoViewActivity, "DeleteDownloadingTaskDialogFragment");
                    // The listener is bound to the activity's lifecycle and keyed by
                    // request_key_delete_download_task, which the confirm dialog must use for its
                    // result.
                    downloadTaskPhotoViewActivity.getSupportFragmentManager().setFragmentResultListener("request_key_delete_download_task", downloadTaskPhotoViewActivity, new DeleteConfirmListener(downloadTaskPhotoViewActivity, taskId));
                }
                return;
            }
        }
    }
}
