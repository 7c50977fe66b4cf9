package views.contract;

import app.mvp2.Presenter;
import app.models.FileCategory;

/**
 * Extends Presenter; shows a single FileCategory.
 */
public interface DetailView extends Presenter {
    void showDetail(FileCategory category);
}
