/*
 * Handles two kinds of click, chosen by which constructor built the listener. One logs a
 * permission-check analytics event for a package and closes the app info dialog. The other starts
 * the audio player and swaps its play and pause buttons. The type is fixed at construction, so the
 * casts in each onClick case match that constructor's arguments.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog5.AudioPlayerDialogFragment;
import analytics.Analytics;

import java.util.HashMap;

public final class PlayerClickListener implements View.OnClickListener {

    // Selects which click action this listener performs.
    public final int type;
    public final androidx.fragment.app.DialogFragment receiver;
    public final KeyEvent.Callback subject;
    public final Object extra;

    /**
     * appName is accepted but not stored; only packageName reaches the event.
     */
    public PlayerClickListener(AppManagerActivity.AppInfoDialog appDetailDialog, AppManagerActivity appManagerActivity, String appName, String packageName) {
        this.type = 0;
        this.receiver = appDetailDialog;
        this.subject = appManagerActivity;
        this.extra = packageName;
    }

    /**
     * onClick treats every type other than 0 as playback, so the 1 set here selects the default
     * branch.
     */
    public PlayerClickListener(AudioPlayerDialogFragment playerDialog, ImageView playButton, ImageView pauseButton) {
        this.type = 1;
        this.receiver = playerDialog;
        this.subject = playButton;
        this.extra = pauseButton;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AppManagerActivity.AppInfoDialog dialog = (AppManagerActivity.AppInfoDialog) this.receiver;
                dialog.getClass();
                ((AppManagerActivity) this.subject).getClass();
                Analytics tracker = Analytics.getInstance();
                HashMap params = new HashMap<>();
                // The event CLK_AM_CheckPermission carries one parameter, package_name, taken from
                // extra.
                params.put("package_name", (String) extra);
                tracker.trackEvent("CLK_AM_CheckPermission", params);
                dialog.dismiss();
                return;
            default:
                AudioPlayerDialogFragment playerDialog = (AudioPlayerDialogFragment) this.receiver;
                // When already playing, nothing changes. Otherwise playback starts, the play
                // button (subject) is hidden and the pause button (extra) shown.
                if (!playerDialog.player.isPlaying()) {
                    playerDialog.player.start();
                    ((ImageView) this.subject).setVisibility(View.GONE);
                    ((ImageView) extra).setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
