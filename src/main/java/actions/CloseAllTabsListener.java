package actions;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import app.dialog.click.ActionDispatcher;

/**
 * Holder of the program's own code, built as {@code new CloseAllTabsListener(target, n)}: a title
 * bar button listener that switches on n.
 * Case 3: the "close all tabs" item of WebBrowserManageTabActivity asks first: it shows the
 * close-all confirmation for the mode the screen shows (2: incognito), whose positive button
 * closes the tabs.
 */
public final class CloseAllTabsListener implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public CloseAllTabsListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3: {
                new ActionDispatcher(this.target, 6).onClick(view);
                return;
            }
            default:
                return;
        }
    }
}
