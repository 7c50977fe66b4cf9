/*
 * Copies a file path from the details dialog to the clipboard, shows a confirmation toast and
 * closes the dialog.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import one.browser.video.downloader.web.navigation.R;

public final class CopyPathClickListener implements View.OnClickListener {
    public final FileDetailsDialog owner;
    public final String path;

    public CopyPathClickListener(FileDetailsDialog owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        // No context means the fragment is detached, and the click is ignored.
        Context context = owner.getContext();

        if (context != null) {
            String path = this.path;
            // An empty or null path leaves the dialog open and the clipboard untouched.
            if (!TextUtils.isEmpty(path)) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                if (!TextUtils.isEmpty(path)) {
                    // "path" is only the clip's label; the clip holds the path as plain text.
                    clipboard.setPrimaryClip(ClipData.newPlainText("path", path));
                    Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
                }
                owner.dismiss();
            }
        }
    }
}
