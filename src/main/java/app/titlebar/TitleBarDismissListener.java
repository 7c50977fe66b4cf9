/*
 * Set by TitleBarMenuClickListener as the popup window's dismiss listener. When the popup closes,
 * it tells the host of the title bar's popup menu callback, if a callback is set.
 */
package app.titlebar;

import android.widget.PopupWindow;

import app.tvplayer.view.TitleBarListener;
import com.welvelix.common.ui.view.TitleBar;

public final class TitleBarDismissListener implements PopupWindow.OnDismissListener {
    public final TitleBar titleBar;

    public TitleBarDismissListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onDismiss() {
        // The callback is cast to TitleBarListener, so a callback of another type throws
        // ClassCastException here.
        TitleBar.Callback local = this.titleBar.popupMenuListener;
        if (local != null) {
            ((TitleBarListener) local).host.onPopupMenuDismissed();
        }

    }
}
