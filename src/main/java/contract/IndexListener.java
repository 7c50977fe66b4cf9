package contract;

import app.mvp2.Presenter;

/**
 * The presenter of the documents browser (DocumentsBrowserPresenter) as its screen
 * (app.download.ui.DocumentsBrowserFragment) drives it: the filter tab to show.
 */
public interface IndexListener extends Presenter {
    void setIndex(int index);
}
