/*
 * Requires every subclass of this titled presenter fragment to supply a reload method.
 */
package app.appslist;

import app.mvp2.Presenter;

public abstract class AbstractTitledFragment<P extends Presenter> extends TitledFragment<P> {


    public abstract void  reload();

}
