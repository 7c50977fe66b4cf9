/*
 * A marker view type that adds nothing to MvpView.
 */
package app.cast.ui;

import app.mvp.MvpView;

public interface CastControlsView extends MvpView {
}
