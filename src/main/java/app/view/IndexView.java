package app.view;

import base.DialogParams;

/**
 * View contract with a single call that sets an integer index.
 */
public interface IndexView extends DialogParams {

    void setIndex(final int position);
}
