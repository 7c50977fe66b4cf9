package app.presenter;

import app.mvp2.Presenter;

/**
 * The presenter type that views with no presenter of their own are declared with.
 */
public interface DialogParams extends Presenter {
}
