/*
 * Click handler whose action is chosen by an integer type. Type 0 copies a string from a
 * DownloadDetailDialog to the clipboard and then closes that dialog. Every other type treats data
 * as a MessageCard and calls its button callback.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import model.MessageCard;

import one.browser.video.downloader.web.navigation.R;
public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public ClickActionListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Object data = this.data;
        Object target = this.target;
        // target and data are cast inside each case, so every type must be built with the object
        // kinds that case expects, or the cast throws ClassCastException.
        switch (type) {
            case 0: {
                DownloadDetailDialog dialog = (DownloadDetailDialog) target;

                Context context = dialog.getContext();
                // A detached dialog has no context, and a null or empty path is ignored; both
                // cases return without dismissing.
                if (context == null) return;

                String path = (String) data;
                if (TextUtils.isEmpty(path)) return;

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!TextUtils.isEmpty(path)) {
                    // The clip is labelled "path" and holds the text as given, e.g. the file name
                    // that DownloadDetailDialog passes in.
                    clipboard.setPrimaryClip(ClipData.newPlainText("path", path));
                    Toast.makeText(context, R.string.copy_url_toast, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            }
            default: {
                // Every other type expects a MessageCard in data and forwards the click to its
                // listener.
                MessageCard item = (MessageCard) data;
                item.onButtonClick.onClick();
                break;
            }
        }
    }
}
