package views.contract;

import app.mvp2.Presenter;
import app.vault.category.FileCategory;

/**
 * Extends Presenter; shows a single FileCategory.
 */
public interface DetailView extends Presenter {
    void showDetail(FileCategory category);
}
