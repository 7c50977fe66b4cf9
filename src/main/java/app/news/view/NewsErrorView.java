/*
 * Contract for reporting an error message and opening a shortcut item's details.
 */
package app.news.view;

import app.mvp2.Presenter;

import shortcutmodel.ShortcutItem;

public interface NewsErrorView extends Presenter {

    void showErrorMessage(String str);

    void showNewsDetail(ShortcutItem newsItem);
}
