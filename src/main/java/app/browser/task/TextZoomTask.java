/*
 * Sends zoom-related state to the tab presenter's BrowserView. enabled goes to setChecked, visible
 * to setEnabled, and zoom to setSelection. The stored text zoom goes to setColumn, with 100 passed
 * as the fallback argument.
 */
package app.browser.task;

import android.content.Context;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.view.BrowserView;
import app.lifecycle2.Logger2;
import app.settings.AppSettings;

public final class TextZoomTask implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final boolean enabled;
    public final boolean visible;
    public final int zoom;

    public TextZoomTask(WebBrowserTabPresenter presenter, boolean enabled, boolean visible, int zoom) {
        this.presenter = presenter;
        this.enabled = enabled;
        this.visible = visible;
        this.zoom = zoom;
    }

    @Override
    public final void run() {
        Logger2 log = WebBrowserTabPresenter.LOG;
        WebBrowserTabPresenter presenter = this.presenter;
        Object m = presenter.view;
        // Skips everything when the presenter has no view or the view has no context, because the
        // stored setting is read through that context.
        if (m != null) {
            BrowserView view = (BrowserView) m;
            Context context = view.getContext();
            if (context != null) {
                boolean enable = enabled;
                view.setChecked(enable);

                boolean visible = this.visible;
                view.setEnabled(visible);

                int zoom = this.zoom;
                view.setSelection(zoom);

                // This reads the stored "web_text_zoom" setting when the task runs; the zoom field
                // is used only for setSelection.
                int currentZoom = AppSettings.prefs.getInt(context, 100, "web_text_zoom");
                view.setColumn(currentZoom);
            }
        }
    }
}
