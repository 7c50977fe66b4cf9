package contract;

import androidx.annotation.Nullable;

import app.mvp2.Presenter;

/** The presenter of a news category's list: it loads a page of the category's news. */
public interface NewsListFragmentPresenterInterface extends Presenter {
    void loadNewsList(@Nullable String source, String categoryId, boolean isFirst);
}
