/*
 * Routes view clicks to one of five actions chosen by kind, which is fixed at construction:
 * switching the text shown in an edit-field fragment, starting audio playback, running an app
 * action from an info dialog, forwarding a menu item to an action-mode callback, or sharing a
 * backup APK file. The three Object fields hold each action's inputs and are cast back to concrete
 * types inside onClick. A caller must therefore pair each kind with the types its branch expects,
 * or the cast throws ClassCastException. Any kind outside 0 to 3, including the 4 set by the
 * second constructor, runs the default branch.
 */
package app.ui.listener;

import app.file2.AppUtils;
import app.vault.transfer.StatusHolder;

import analytics.Analytics;
import appmanager.AppManagerPresenter2;
import app.dialog2.AudioPlayerDialog;
import app.appslist.EditFieldFragment;

import com.belrovio.appmanager.ui.activity.AppBackupManagerActivity;
import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import one.browser.video.downloader.web.navigation.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object context;
    public final Object path;

    /**
     * General constructor: the meaning of host, context and path depends on kind. For example,
     * kind 1 expects an AppInfoDialog, an AppManagerActivity and the String given to
     * performAppAction.
     */
    public ActionClickListener(Object host, Object context, Object path, int kind) {
        this.kind = kind;
        this.host = host;
        this.context = context;
        this.path = path;
    }

    /**
     * Fixes kind to 4, which reaches the default branch. The hint string is stored in path and the
     * status holder in context, the reverse of their order in the parameter list.
     */
    public ActionClickListener(EditFieldFragment fragment, String fieldHint, StatusHolder errorViewHolder) {
        this.kind = 4;
        this.host = fragment;
        this.path = fieldHint;
        this.context = errorViewHolder;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            default: {
                EditFieldFragment fragment = (EditFieldFragment) this.host;
                // a masked value contains bullets; toggle between the plain and the masked text
                if (fragment.valueText.getText().toString().contains("●")) {
                    // With bullets present, the label is followed by the String held in path, and
                    // the shown icon is set.
                    CharSequence plainText = fragment.getResources().getString(R.string.password_label) + ": " + ((String) this.path);
                    fragment.valueText.setText(plainText);
                    fragment.visibilityIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_password_shown));
                } else {
                    // Without bullets, the label is followed by the context object cast to
                    // CharSequence, and the hidden icon is set.
                    CharSequence maskedText = fragment.getResources().getString(R.string.password_label) + ": " + ((CharSequence) this.context);
                    fragment.valueText.setText(maskedText);
                    fragment.visibilityIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_password_hidden));
                }
                break;
            }
            case 2: {
                AudioPlayerDialog fragment = (AudioPlayerDialog) this.host;
                // Playback starts only when the player is not already playing, so a repeated click
                // does nothing. The two image views then swap: context is hidden and path is
                // shown.
                if (!fragment.mediaPlayer.isPlaying()) {
                    fragment.mediaPlayer.start();
                    ((ImageView) this.context).setVisibility(View.GONE);
                    ((ImageView) this.path).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                AppManagerActivity.AppInfoDialog dialog = (AppManagerActivity.AppInfoDialog) this.host;
                AppManagerActivity activity = (AppManagerActivity) this.context;
                // The presenter is fetched from the activity's holder at click time rather than
                // being captured when the listener is built.
                AppManagerPresenter2 presenter = activity.presenterHolder.get();
                presenter.performAppAction((String) this.path);
                // The dialog is dismissed only after performAppAction returns.
                dialog.dismiss();
                break;
            }
            case 3: {
                ActionMode.Callback actionModeCallback = (ActionMode.Callback) this.host;
                ActionMode actionMode = (ActionMode) this.context;
                MenuItem menuItem = (MenuItem) this.path;
                // Replays the item as if it had been chosen from the action mode, so the
                // callback's own item handling runs. Its boolean result is ignored.
                actionModeCallback.onActionItemClicked(actionMode, menuItem);
                break;
            }
            case 0: {
                AppBackupManagerActivity.BackupApkDetailDialogFragment fragment = (AppBackupManagerActivity.BackupApkDetailDialogFragment) this.host;
                // The share event is tracked before the file check, so it is counted even when the
                // file is missing.
                Analytics.getInstance().trackEvent("CLK_AM_BackupManager_Share_APK", null);
                AppBackupManagerActivity activity = (AppBackupManagerActivity) this.context;
                String filePath = (String) this.path;
                File file = new File(filePath);
                boolean exists = file.exists();
                // A missing file only shows a toast; the dialog is still dismissed below in both
                // cases.
                if (!exists) {
                    Toast.makeText(activity, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri fileUri = AppUtils.getFileUri(activity, file);
                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // The wildcard MIME type lets any app that accepts ACTION_SEND appear in the
                    // chooser.
                    intent.setType("*/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This lets the receiving app read the
                    // shared file URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String shareTextTitle = activity.getString(R.string.share_text_title);
                    // createChooser wraps the send intent so the user picks a target each time,
                    // under the share_text_title heading.
                    Intent chooser = Intent.createChooser(intent, shareTextTitle);
                    activity.startActivity(chooser);
                }
                fragment.dismiss();
                break;
            }
        }
    }

}
