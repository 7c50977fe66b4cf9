package contract;

import android.content.Context;

import app.mvp.MvpView;
import news2.NewsListData;

/**
 * A news category's list as its presenter drives it: a page of news, or the empty state (for a
 * network error or for no news).
 */
public interface NewsListFragmentView extends MvpView {
    void onNewsLoaded(NewsListData newsListData);

    void showEmptyState(boolean isNetWorkErrorOrEmptyData);

    Context getContext();
}
