/*
 * Dismisses dialogs that an activity shows under known fragment tags. Each one is looked up in the
 * activity's support FragmentManager, and nothing happens when no fragment has that tag.
 * Exceptions from dismiss are logged through one shared logger, created when the class loads,
 * instead of propagating to the caller.
 */
package app.shop;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import app.lifecycle2.Logger2;

public final class DialogDismisser {
    public static final Logger2 logger;

    static {
        String tag = Logger2.tagFor("");
        logger = new Logger2(tag);
    }

    public static void dismissClearFavoritesDialog(FragmentActivity fragmentActivity) {
        // The cast assumes that any fragment under this tag is a DialogFragment; another fragment
        // type would throw ClassCastException here.
        DialogFragment dialogFragment = (DialogFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag("clear_favorites");
        if (dialogFragment == null) {
            return;
        }
        // ThemedDialogBuilder gets its own dismissSafely with the activity, and that call is not
        // wrapped by the catch below.
        if (dialogFragment instanceof ThemedDialogBuilder) {
            ((ThemedDialogBuilder) dialogFragment).dismissSafely(fragmentActivity);
            return;
        }
        try {
            dialogFragment.dismiss();
        } catch (Exception e) {
            logger.error(null, e);
        }
    }

    public static void dismissShowCodeSheet(FragmentActivity fragmentActivity) {
        BottomSheetDialogFragment bottomSheet = (BottomSheetDialogFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag("ShowCodeSheet");
        if (bottomSheet == null) {
            return;
        }
        try {
            bottomSheet.dismiss();
        } catch (Exception e) {
            logger.error(null, e);
        }
    }
}
