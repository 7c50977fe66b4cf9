package contract;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import app.mvp.MvpView;

/**
 * The shortcut search screen as its presenter drives it: it searches for the text entered and
 * shows what the search found.
 */
public interface SearchShortcutView extends MvpView {
    void showSearchResults(List<MultiItemEntity> list);

    void performSearch();

    Context getContext();
}
