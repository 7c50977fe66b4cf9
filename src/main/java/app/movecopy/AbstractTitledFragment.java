package app.movecopy;

import app.presenter.DialogParams;

/**
 * Adds a refresh hook to TitledFragment; each subclass decides what refreshing does.
 */
public abstract class AbstractTitledFragment<T extends DialogParams> extends TitledFragment<T> {
    public abstract void refreshContent();
}
