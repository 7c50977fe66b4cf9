/*
 * Turns two different callbacks into a call on the stored target with the stored argument. Each
 * callback casts both fields to its own types, so an instance only works with the callback it was
 * built for.
 */
package app.dialog2;

import android.net.Uri;

import com.jalnolin.activities.LegacyMainActivity;

import java.io.File;

import app.ui.MediaItemAdapter;
import dialogs.Dialog2;

public final class ActionBinder implements MediaItemAdapter.OptionClickListener, Dialog2.DialogListener {
    public final Object arg;
    public final Object target;

    public ActionBinder(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick() {
        ((BottomSheetMenuDialog) target).onOptionClicked((Integer) arg);
    }

    /**
     * Converts the File in arg to a file URI string for the activity's openUrl. The dialog
     * parameter is ignored.
     */
    @Override
    public void onClick(Dialog2 dialog) {
        ((LegacyMainActivity) target).openUrl(Uri.fromFile((File) arg).toString());
    }
}
