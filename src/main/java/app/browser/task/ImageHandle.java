package app.browser.task;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import java.util.List;

import app.list.type.ViewType;
import app.view.BrowserView;

/**
 * Runnable holder of the program's own code (its real name was lost), built as
 * new ImageHandle(n, target, value) and posted on the main thread; run() switches on n:
 * 0: HomeItemsLoader, once the home list is built: the attached view shows it.
 */
public final class ImageHandle implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ImageHandle(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Object view = ((WebBrowserTabPresenter) target).view;
                if (view != null) {
                    ((BrowserView) view).showForecasts((List<ViewType>) value);
                }
                return;
            }
            default:
                return;
        }
    }
}
