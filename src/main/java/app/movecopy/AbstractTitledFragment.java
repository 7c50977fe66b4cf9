/*
 * Base for titled presenter fragments whose content subclasses must refresh.
 */
package app.movecopy;

import app.mvp2.Presenter;

public abstract class AbstractTitledFragment<T extends Presenter> extends TitledFragment<T> {
    public abstract void refreshContent();
}
