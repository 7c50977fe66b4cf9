/*
 * Dispatches a click to one of three actions chosen by actionId, casting the stored target to the
 * type that action expects. Id 0 starts batch handling of the file browser's selected files. Id 1
 * switches playback from the remote-play view back to local, or stops it. Any other id opens the
 * vault's create-folder dialog. The target is fixed at construction, so the id and the target type
 * must agree or the cast throws ClassCastException.
 */
package app.callback;

import android.view.KeyEvent;
import android.view.View;

import app.lifecycle2.Logger2;
import app.media.events.MultiPurposeListener;
import app.video.BaseVideoPlayManagerImpl;
import app.video.CastVideoPlayer;
import app.player.PlayerError;
import app.vault.ui.CreateFolderDialog;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.welvelix.thvideoplayer.activity.VideoRemotePlayView;
import com.belnorex.activities.VaultActivity;

import app.dispatch.ActionDispatcher;

import java.util.ArrayList;

public final class BatchActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final KeyEvent.Callback target;

    public BatchActionClickListener(KeyEvent.Callback keycallback, int actionId) {
        this.actionId = actionId;
        this.target = keycallback;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FileBrowserActivity activity = (FileBrowserActivity) this.target;
                Logger2 logger = FileBrowserActivity.LOG;
                ArrayList selectedFiles = activity.getSelectedFilePaths();
                // An empty selection is only logged, so the presenter never receives an empty
                // list.
                if (selectedFiles.isEmpty()) {
                    FileBrowserActivity.LOG.d("didn't select any file", null);
                } else {
                    activity.presenterDelegate.getPresenter().showBatch(selectedFiles);
                }
                return;
            }
            case 1: {
                // The view's listener and the player's error listener may each be null, and a
                // missing one makes the click do nothing.
                VideoRemotePlayView.ActionListener listener = ((VideoRemotePlayView) this.target).actionListener;
                if (listener != null) {
                    CastVideoPlayer downloadLog = (CastVideoPlayer) ((ActionDispatcher) listener).target;
                    BaseVideoPlayManagerImpl.ErrorListener errorListener = downloadLog.errorListener;
                    if (errorListener != null) {
                        // Remote playback is switched back to local; any other play location stops
                        // the current player instead.
                        if (errorListener.owner.playLocation == PlayerError.Remote) {
                            errorListener.owner.switchMode(PlayerError.Local);
                        } else {
                            errorListener.owner.stopCurrentPlayer();
                        }
                    }
                }
                return;
            }
            default: {
                VaultActivity activity = (VaultActivity) this.target;
                Logger2 logger = VaultActivity.logger;
                CreateFolderDialog dialogFragment = new CreateFolderDialog();
                // The result listener is registered before the dialog is shown and is bound to the
                // activity's lifecycle, so a create_folder result is delivered only while the
                // activity is at least started.
                activity.getSupportFragmentManager().setFragmentResultListener("create_folder", activity, new MultiPurposeListener(activity, 6));
                activity.showDialogFragment(dialogFragment, "CreateVaultFolderDialogFragment");
                return;
            }
        }
    }
}
