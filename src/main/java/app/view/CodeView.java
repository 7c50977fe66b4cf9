/*
 * Presenter contract with a single call that passes an int code.
 */
package app.view;

import app.mvp2.Presenter;

public interface CodeView extends Presenter {

    void setCode(final int code);
}
