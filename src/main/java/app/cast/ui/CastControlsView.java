package app.cast.ui;

import app.ui.mvp.MvpView;

/**
 * Adds nothing beyond MvpView.
 */
public interface CastControlsView extends MvpView {
}
