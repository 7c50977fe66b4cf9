/*
 * Handles long presses in one of two modes: showing the given text as a short toast with a
 * vibration, or copying it to the clipboard and confirming with a toast.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.SystemUtils;
import one.browser.video.downloader.web.navigation.R;

import app.util2.AppUtils;

public final class TooltipLongClickListener implements View.OnLongClickListener {
    public final int mode; // 0 - show tips, 1 - copy file name
    public final Context context;
    public final CharSequence text;

    public TooltipLongClickListener(Context context, CharSequence text, int mode) {
        this.mode = mode;
        this.context = context;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Only this tooltip branch returns true and so consumes the long press.
        if (mode == 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            SystemUtils.vibrate(context);
            return true;
        } else {
            // In copy mode the text must be a String, or this cast throws ClassCastException.
            String filename = (String) text;
            AppUtils.copyToClipboard(context, filename);

            String prompt = context.getString(R.string.name) + " " + context.getString(R.string.properties_copied_clipboard);
            Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show();
        }

        // Copy mode reaches this line and returns false, leaving the long press unconsumed.
        return false;
    }
}
