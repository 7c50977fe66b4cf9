/*
 * Contract for an MVP view that shows history-cursor items, a loading state and messages.
 */
package app.contract;

import android.content.Context;

import app.history.db.HistoryCursor;
import app.mvp.MvpView;

public interface ScreenView extends MvpView {

    void showItems(HistoryCursor cursor);

    void setLoading(boolean loading);

    void showMessage(String msg);

    Context getContext();
}
