package app.news.view;

import app.mvp2.Presenter;

import app.shortcut.ShortcutItem;

public interface NewsActionView extends Presenter {

    void showNewsDetail(ShortcutItem ShortcutItem);

    void onLoadMore();

    void onRefresh();
}
