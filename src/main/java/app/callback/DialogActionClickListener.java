/*
 * Handles clicks from plain views and title-bar buttons through one switch on actionId, casting
 * the target to whatever the chosen action needs. The actions are: leave file-browser edit mode
 * and clear the visible list's selection; hand a copied link from the dialog to the main screen's
 * presenter; confirm removal of selected favorites; open the vault display-mode picker; run a
 * supplied Runnable; or go back from the photo viewer for any other id. The LinkCopiedDialog
 * constructor binds the link action, while the general constructor accepts any pair, and a
 * mismatched pair fails at the cast.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import androidx.fragment.app.Fragment;

import app.analytics.EventTracker;
import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;
import app.download.ui.LinkCopiedDialog;
import app.util.DisplayModes;
import app.history.FavoritesFragment;
import app.lifecycle2.Logger2;
import app.vault.ui.DisplayModeDialog;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.welvelix.common.permissionguide.view.CommonGuideBottomDialogView;
import com.belnorex.activities.VaultActivity;

import downloadmodel.TaskOptions;

public final class DialogActionClickListener implements View.OnClickListener, TitleBar.ButtonClickListener {
    public final int actionId;
    public final Object target;

    // Always bound to the link-copied dialog action, whatever id is passed.
    public DialogActionClickListener(LinkCopiedDialog dialog, int actionId) {
        this.actionId = 1;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FileBrowserActivity activity = (FileBrowserActivity) target;
                Logger2 logger = FileBrowserActivity.LOG;
                activity.exitEditMode();
                // The content fragment is looked up by its file_browser tag; only the two browser
                // fragment types have a selection to clear, and any other fragment or null is left
                // alone.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("file_browser");
                if (fragment instanceof ImageOrVideoBrowserFragment) {
                    ((ImageOrVideoBrowserFragment) fragment).adapter.clearSelection();
                } else if (fragment instanceof DocumentsBrowserFragment) {
                    ((DocumentsBrowserFragment) fragment).adapter.clearSelection();
                }
                return;
            }
            case 1: {
                LinkCopiedDialog dialog = (LinkCopiedDialog) target;
                MainActivity activity = (MainActivity) dialog.getActivity();
                // When the dialog is no longer attached, getActivity() returns null and the click
                // is ignored, leaving the dialog open.
                if (activity != null) {
                    dialog.dismissed = true;
                    activity.clearClipboard();
                    String url = dialog.url;
                    // The clipboard is cleared first, then the copied URL is wrapped in new task
                    // options for the presenter's showInfo, and only after that is the dialog
                    // dismissed.
                    TaskOptions options = new TaskOptions(url);
                    activity.presenterDelegate.getPresenter().showInfo(options);
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                FavoritesFragment fragment = (FavoritesFragment) target;
                Logger2 logger = FavoritesFragment.log;
                EventTracker.getInstance().trackEvent("CLK_Un_favorite_FavouriteHistory", null);
                // The confirmation dialog appears only when at least one favorite is selected; the
                // click event is tracked either way.
                if (!fragment.adapter.selectedItems.isEmpty()) {
                    new FavoritesFragment.ConfirmDeleteFavoritesDialog().show(fragment, "ConfirmFavoritesDeleteDialogFragment");
                }
                return;
            }
            case 3: {
                VaultActivity activity = (VaultActivity) target;
                // The current display mode is converted to its menu value and passed in the
                // dialog's arguments under display_mode_value, where the picker can read it.
                int displayModeMenuValue = DisplayModes.toValue(activity.displayMode);
                DisplayModeDialog dialogFragment = new DisplayModeDialog();
                Bundle args = new Bundle();
                args.putInt("display_mode_value", displayModeMenuValue);
                dialogFragment.setArguments(args);
                activity.showDialogFragment(dialogFragment, "DisplayModeBottomSheetFragment");
                return;
            }
            case 4: {
                // For this id the target may be any Runnable, so the action is whatever the caller
                // supplied.
                Runnable runnable = (Runnable) target;
                Logger2 logger = CommonGuideBottomDialogView.LOG;
                runnable.run();
                return;
            }
            default: {
                DownloadTaskPhotoViewActivity activity = (DownloadTaskPhotoViewActivity) target;
                Logger2 logger = DownloadTaskPhotoViewActivity.LOG;
                activity.onBackPressed();
                return;
            }
        }
    }

    /**
     * The caller must pair each id with a target of the type that id's branch casts to.
     */
    public DialogActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }
}
