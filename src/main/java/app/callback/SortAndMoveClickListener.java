/*
 * Handles three clicks by actionId, casting the target to each branch's type. Id 0 asks for
 * confirmation before moving files into the vault. Id 1 clears the clipboard from a link-copied
 * dialog and confirms it with a toast. Other ids open the vault's sort options with the current
 * sort type.
 */
package app.callback;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileBrowserActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.SortOptionsFragment;

import app.dialog2.MoveToVaultDialog;
import app.download.ui.LinkCopiedDialog;
import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

public final class SortAndMoveClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public SortAndMoveClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FileBrowserActivity activity = (FileBrowserActivity) target;
                Logger2 logger = FileBrowserActivity.LOG;
                MoveToVaultDialog dialog = MoveToVaultDialog.newInstance(activity);
                dialog.showDialogInActivity(activity, "MoveLocalVideoConfirmDialogFragment");
                // Results under request_key go to an ActivityCallback for the activity, registered
                // with the activity as lifecycle owner so they arrive only while it is at least
                // started.
                activity.getSupportFragmentManager().setFragmentResultListener("request_key", activity, new ActivityCallback(activity));
                return;
            }
            case 1: {
                LinkCopiedDialog dialog = (LinkCopiedDialog) target;
                MainActivity activity = (MainActivity) dialog.getActivity();
                activity.clearClipboard();
                Toast.makeText(activity, activity.getString(R.string.clipboard_cleared), Toast.LENGTH_SHORT).show();
                // The dialog is marked dismissed before dismiss() is called, the same order the
                // other link-dialog action uses.
                dialog.dismissed = true;
                dialog.dismiss();
                return;
            }
            default: {
                VaultActivity activity = (VaultActivity) target;
                int sortType = activity.sortType;
                SortOptionsFragment sortOptionsFragment = new SortOptionsFragment();
                Bundle args = new Bundle();
                // The current sort type travels in the arguments under args_album_sort_type, so it
                // survives the fragment being re-created.
                args.putInt("args_album_sort_type", sortType);
                sortOptionsFragment.setArguments(args);
                activity.showDialogFragment(sortOptionsFragment, "SortFragment");
                return;
            }
        }
    }
}
