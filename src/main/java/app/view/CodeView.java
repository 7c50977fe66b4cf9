package app.view;

import base.DialogParams;

/**
 * View contract with a single call that sets an integer code.
 */
public interface CodeView extends DialogParams {

    void setCode(final int code);
}
