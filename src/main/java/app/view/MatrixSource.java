/*
 * Presenter contract to show, hide or dismiss a spinner.
 */
package app.view;

import app.mvp2.Presenter;

public interface MatrixSource extends Presenter {

    void showSpinner();

    void hideSpinner();

    void dismissSpinner();
}
