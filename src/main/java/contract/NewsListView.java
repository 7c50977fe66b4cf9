package contract;

import android.content.Context;

import app.mvp.MvpView;
import news2.CategoryData;

/**
 * The news screen as its presenter drives it: the news categories (one tab each), or the failure to
 * load them.
 */
public interface NewsListView extends MvpView {
    void showCategories(CategoryData categoryData);

    void showLoadCategoryError();

    Context getContext();
}
