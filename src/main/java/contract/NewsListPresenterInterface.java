package contract;

import app.mvp2.Presenter;

/** The presenter of the news screen: it loads the news categories. */
public interface NewsListPresenterInterface extends Presenter {
    void loadCategories();
}
