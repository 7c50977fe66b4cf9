/*
 * Switches the title bar to its View mode when clicked, whatever mode it was in before.
 */
package app.ui.listener2;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import app.lifecycle2.Logger2;

public final class TitleBarViewClickListener implements View.OnClickListener {
    public final TitleBar titleBar;

    public TitleBarViewClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View v) {
        Logger2 abstractLogger = TitleBar.LOG;
        TitleBar.TitleMode access = TitleBar.TitleMode.View;
        titleBar.setTitleMode(access);
    }
}
