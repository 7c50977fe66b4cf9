package contract;

import app.mvp.MvpView;

import news2.ArticleListData;

/**
 * The top news screen as its presenter sees it.
 */
public interface TopNewsView extends MvpView {

    void onTopNewsLoaded(ArticleListData topNewsCache);

    void showEmptyState(boolean isNetWorkErrorOrEmptyData);
}
