/*
 * Presenter contract with one call that passes an int position.
 */
package app.view;

import app.mvp2.Presenter;

public interface WindowView extends Presenter {

    void setWindow(final int position);
}
