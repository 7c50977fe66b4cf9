/*
 * Applies the tab state posted by TabActivateTask to the presenter's BrowserView. That state is
 * the bookmark flag, the shortcut flag and the tab count, followed by the stored web_text_zoom
 * value.
 */
package app.browser.task;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;
import app.view.BrowserView;

public final class TabStateUpdateTask implements Runnable
{
    public final int tabCount;

    public final boolean hasBookmark;
    public final boolean inQuickAccess;

    public final WebBrowserTabPresenter presenter;

    public TabStateUpdateTask(WebBrowserTabPresenter presenter, boolean hasBookmark, boolean inQuickAccess, int tabCount)
    {
        this.presenter = presenter;
        this.hasBookmark = hasBookmark;
        this.inQuickAccess = inQuickAccess;
        this.tabCount = tabCount;
    }

    @Override
    public final void run()
    {
        Logger2 log = WebBrowserTabPresenter.LOG;
        BrowserView view = (BrowserView) this.presenter.view;
        // A missing view or a view without a context ends the task before any setter runs; the
        // context is needed to read the zoom preference.
        if(view == null)
        {
            return;
        }

        Context context = view.getContext();
        if(context == null)
        {
            return;
        }
        view.setChecked(hasBookmark);
        view.setEnabled(inQuickAccess);
        view.setSelection(tabCount);

        int textSizeIndex = BrowserPrefs.prefs.getInt(context, 100, "web_text_zoom");
        view.setColumn(textSizeIndex);
    }
}
