package app.view;

import base.DialogParams;

/**
 * View contract with a single call that sets an integer position.
 */
public interface WindowView extends DialogParams {

    void setWindow(final int position);
}
