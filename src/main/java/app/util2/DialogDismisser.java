/*
 * Dismisses either of two dialogs an activity may be showing, each found by its fragment tag; if
 * no fragment has the tag, nothing happens.
 */
package app.util2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.lifecycle2.Logger2;

public final class DialogDismisser {

    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    /**
     * A fragment under ShowCodeSheet that is not a BottomSheetDialogFragment makes this cast
     * throw.
     */
    public static void dismissCodeSheet(FragmentActivity activity) {
        BottomSheetDialogFragment codeSheet = (BottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShowCodeSheet");
        if(codeSheet == null) {
            return;
        }
        // Errors from dismiss are logged instead of propagated.
        try {
            codeSheet.dismiss();
        } catch (Exception e) {
            LOG.error(null,e);
        }
    }


    public static void dismissClearFavoritesDialog(FragmentActivity activity) {
        DialogFragment dialogFragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("clear_favorites");
        if(dialogFragment == null) {
            return;
        }
        // ThemedDialogBuilder dialogs close through their own dismissSafely with the activity; any
        // other DialogFragment gets a plain dismiss with errors logged.
        if (dialogFragment instanceof ThemedDialogBuilder) {
            ThemedDialogBuilder thinkDialog = (ThemedDialogBuilder) dialogFragment;
            thinkDialog.dismissSafely(activity);
        } else {
            try {
                dialogFragment.dismiss();
            } catch (Exception e) {
                LOG.error(null,e);
            }
        }
    }
}
