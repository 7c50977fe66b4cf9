/*
 * Long-press handler that shows its message as a short toast and vibrates through SystemUtils;
 * TitleBarController uses it to label the select button.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.util.SystemUtils;

public final class LongClickToastListener implements View.OnLongClickListener {
    public final ThemedBaseActivity activity;
    public final CharSequence message;

    public LongClickToastListener(ThemedBaseActivity activity, CharSequence message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        CharSequence msg = message;
        ThemedBaseActivity activity = this.activity;
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        SystemUtils.vibrate(activity);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
