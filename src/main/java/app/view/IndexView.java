/*
 * Presenter contract with one call that passes an int position.
 */
package app.view;

import app.mvp2.Presenter;

public interface IndexView extends Presenter {

    void setIndex(final int position);
}
