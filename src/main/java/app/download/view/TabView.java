/*
 * Callback contract extending Presenter that takes a single int tab position.
 */
package app.download.view;

import app.mvp2.Presenter;

public interface TabView extends Presenter {

    void setTabIndex(int position);
}
