package app.view;

import app.mvp.MvpView;

/**
 * A view with a footer that is shown once a download has been submitted.
 */
public interface FooterView extends MvpView {
    void showFooter();
}
