/*
 * Callback contract, extending Presenter, for reporting item counts, messages and error codes.
 */
package bookmark.view;

import app.mvp2.Presenter;

public interface BookmarkEditListener extends Presenter {
    void updateItemCount(int count, int total);

    void showMessage(int code, String msg);

    void showError(int code);
}
