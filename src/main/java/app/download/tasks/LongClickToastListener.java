/*
 * Shows the given text as a short toast and vibrates on a long press; DesktopTipController uses it
 * as the hint for its icon buttons. Returning true consumes the long press, so no click is
 * delivered after it.
 */
package app.download.tasks;

import android.view.View;
import android.widget.Toast;

import app.util.SystemUtils;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;

public final class LongClickToastListener implements View.OnLongClickListener {
    public final OBBaseActivity context;
    public final CharSequence text;

    public LongClickToastListener(OBBaseActivity context, CharSequence text) {
        super();
        this.context = context;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(this.context, this.text, Toast.LENGTH_SHORT).show();
        SystemUtils.vibrate(this.context);
        return true;
    }
}
