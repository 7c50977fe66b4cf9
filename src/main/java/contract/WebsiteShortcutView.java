package contract;

import android.content.Context;

import java.util.List;

import app.mvp.MvpView;
import model.ShortcutItem;

/**
 * The website shortcut screen as its presenter drives it: the shortcut groups when first loaded,
 * the list again after a change, and the result of adding one.
 */
public interface WebsiteShortcutView extends MvpView {
    void showShortcutGroups(List<ShortcutItem> shortcutItemList);

    void showAddResult();

    void updateShortcutList(List<ShortcutItem> shortcutItemList);

    Context getContext();
}
