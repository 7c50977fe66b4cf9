package views.contract;

import app.dialog.DialogParams;
import app.models.FileCategory;

/**
 * Extends DialogParams; shows a single FileCategory.
 */
public interface DetailView extends DialogParams {
    void showDetail(FileCategory category);
}
