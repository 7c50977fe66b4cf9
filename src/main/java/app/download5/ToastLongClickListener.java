/*
 * Long-click handler that shows its stored text as a short toast and vibrates through AppUtils.
 */
package app.download5;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.file2.AppUtils;

/**
 * Shows the message as a toast on long click.
 */
public final class ToastLongClickListener implements View.OnLongClickListener
{
    public final CharSequence message;
    public final Context context;

    public ToastLongClickListener(final Context context, final String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(final View view) {
        final CharSequence message = this.message;
        final Context context = this.context;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        AppUtils.vibrate(context);
        // Returning true marks the long press as consumed, so the view does not also perform a
        // click.
        return true;
    }
}
