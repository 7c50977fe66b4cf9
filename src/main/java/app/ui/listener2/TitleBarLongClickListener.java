/*
 * Shows a menu button's tip as a short toast just below the pressed view, vibrates, and consumes
 * the long press.
 */
package app.ui.listener2;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import app.lifecycle2.Logger2;
import app.util.SystemUtils;
import one.browser.video.downloader.web.navigation.R;

public final class TitleBarLongClickListener implements View.OnLongClickListener {
    public final TitleBar titleBar;
    public final CharSequence tipText;

    public TitleBarLongClickListener(TitleBar titleBar, CharSequence tipText) {
        this.titleBar = titleBar;
        this.tipText = tipText;
    }

    @Override
    public final boolean onLongClick(View v) {
        Logger2 abstractLogger = TitleBar.LOG;

        int[] iArr = new int[2];
        v.getLocationOnScreen(iArr);

        int x = iArr[0];
        int y = iArr[1];

        // Moves the toast left by a dimension offset, clamped to the left edge of the screen; for
        // example, x 20 with an offset of 48 gives 0.
        int offsetX = x - titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
        if (offsetX < 0) {
            offsetX = 0;
        }

        // Puts the toast's top below the view's bottom edge, plus a vertical offset.
        int yH = v.getHeight() + y + titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y);

        Toast toast = Toast.makeText(titleBar.getContext(), tipText, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, offsetX, yH);
        toast.show();

        SystemUtils.vibrate(titleBar.getContext());
        return true;
    }
}
