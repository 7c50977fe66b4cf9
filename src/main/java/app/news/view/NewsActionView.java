/*
 * Contract for opening a shortcut item's details and handling load-more and refresh.
 */
package app.news.view;

import app.mvp2.Presenter;

import shortcutmodel.ShortcutItem;

public interface NewsActionView extends Presenter {

    void showNewsDetail(ShortcutItem ShortcutItem);

    void onLoadMore();

    void onRefresh();
}
