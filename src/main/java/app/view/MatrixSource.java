package app.view;

import base.DialogParams;

/**
 * View contract for a spinner with separate hide and dismiss calls.
 */
public interface MatrixSource extends DialogParams {

    void showSpinner();

    void hideSpinner();

    void dismissSpinner();
}
