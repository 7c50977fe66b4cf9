package contract;

import app.mvp2.Presenter;

/**
 * The presenter of the download manager screen (DownloadManagerPresenter, bound by
 * DownloadManagerActivity): the layout and header checks it runs for the screen.
 */
public interface SpinnerView extends Presenter {
    void showSpinner();

    void hideSpinner();

    void dismissSpinner();
}
