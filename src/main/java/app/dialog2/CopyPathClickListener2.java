/*
 * Copies a file path to the system clipboard when a button in the file details dialog is clicked,
 * shows a short success toast, and then closes that dialog. The dialog supplies both the context
 * and the dismissal.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import one.browser.video.downloader.web.navigation.R;

public final class CopyPathClickListener2 implements View.OnClickListener {
    public final FileDetailsDialog2 dialog;
    public final String path;

    public CopyPathClickListener2(FileDetailsDialog2 fileDetailsDialog, String path) {
        this.dialog = fileDetailsDialog;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // Nothing is copied and the dialog stays open when the dialog has no context or the path
        // is null or empty.
        Context context = dialog.getContext();
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        final ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!TextUtils.isEmpty(path)) {
            clipboardManager.setPrimaryClip(
                    ClipData.newPlainText("path", path));
            Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
